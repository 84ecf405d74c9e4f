package com.ixvovex.best.fragment

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crush.greendao.RecordDataDao
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus

class JKFragment : BaseFragment() {
    private lateinit var mAdapter: JKAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_jk
    }

    override fun initView() {
        mAdapter = JKAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            initData()
        }
    }

    override fun initLiveDataBus() {
        LiveDataBus.get().with("publish_success", Boolean::class.java)
            .observe(this, {
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
            })
    }

    override fun initData() {
        val list = ThirdLibManager.greenDaoSession.recordDataDao.queryBuilder()
            .where(RecordDataDao.Properties.Type.eq(2))
            .list()
        if (list.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.GONE
        }
        mAdapter.setNewData(list.reversed().toMutableList())
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(500)
    }

}
