/*
 * Shows every stored NewData row from the greenDAO session in a RecyclerView and reloads the full
 * list on pull-to-refresh.
 */
package com.ixvovex.best.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.best.R
import com.ixvovex.best.adapter.ZiXunAdapter
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager

import kotlinx.android.synthetic.main.new_layout.*

class NewActivity : BaseActivity() {
    private lateinit var mAdapter: ZiXunAdapter
    override fun initView() {

        mAdapter = ZiXunAdapter(ArrayList())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        // A refresh reruns initData, which queries all rows again and replaces the adapter's
        // contents.
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initData() {
        val list = ThirdLibManager.greenDaoSession.newDataDao.queryBuilder().list()
        mAdapter.setNewData(list)
        // Ends the refresh animation after a 500 ms delay.
        mRefreshLayout.finishRefresh(500)
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.new_layout
}
