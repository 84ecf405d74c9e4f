/*
 * Lists the stored loan records of type 1 from the GreenDao session, with an empty-state view when
 * there are none. Pull-to-refresh and the "publish_success" bus event both lead back to initData,
 * which reloads the whole list each time.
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

import kotlinx.android.synthetic.main.fragment_cj.*

class CJFragment : BaseFragment() {
    // Created in initView; initData writes to it, so initData must not run earlier.
    private lateinit var mAdapter: JKAdapter

    override fun initView() {
        mAdapter = JKAdapter(arrayListOf())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)

        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initLiveDataBus() {
        // Observed with this fragment as owner; each event starts an automatic refresh, whose
        // listener reruns the query.
        LiveDataBus.get().with("publish_success", Boolean::class.java).observe(this, {
            mRefreshLayout.autoRefresh()
        })
    }

    override fun initData() {
        ThirdLibManager.getGreenDaoSession().recordDataDao.queryBuilder().where(
            RecordDataDao.Properties.Type.eq(1)
        ).list().let {
            clEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            // newest records first
            mAdapter.setNewData(it.reversed().toMutableList())
        }
        // Ends the refresh indicator after a 500 ms delay, although the query above has already
        // finished.
        mRefreshLayout.finishRefresh(500)
    }

    override fun getLayoutId(): Int = R.layout.fragment_cj

}
