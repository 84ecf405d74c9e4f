/*
 * Lists stored records whose type is 2 in reversed query order and shows an empty-state view when
 * there are none. Pull-to-refresh runs initData again. A publish_success event starts that same
 * refresh, so a newly saved record reaches the list by the same path.
 */
package com.ixvovex.best.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.crush.greendao.RecordDataDao
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus

import kotlinx.android.synthetic.main.fragment_jk.*

class JKFragment : BaseFragment() {
    private lateinit var mAdapter: JKAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_jk
    }

    override fun initView() {
        mAdapter = JKAdapter(ArrayList())
        mRecyclerView.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initLiveDataBus() {
        LiveDataBus.get().with("publish_success", Boolean::class.java)
            .observe(this, {
                // autoRefresh plays the refresh animation and fires the listener set in initView,
                // which reloads the data.
                mRefreshLayout.autoRefresh()
            })
    }

    override fun initData() {
        val list = ThirdLibManager.greenDaoSession.recordDataDao.queryBuilder()
            .where(RecordDataDao.Properties.Type.eq(2))
            .list()
        if (list.isNullOrEmpty()) {
            clEmpty.visibility = View.VISIBLE
        } else {
            clEmpty.visibility = View.GONE
        }
        mAdapter.setNewData(list.reversed().toMutableList())
        // Ends the refresh animation after a 500 ms delay.
        mRefreshLayout.finishRefresh(500)
    }

}
