/*
 * Shows a home list whose only content is one HomeTopItem, drawn by HomeTopViewBinder through a
 * MultiTypeAdapter. initView registers the binder and triggers a refresh, while initData installs
 * the refresh listener that builds the list.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.viewbinder.HomeTopViewBinder
import com.ixvovex.model.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_first.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FirstFragment : BaseFragment() {

    private var mAdapter = MultiTypeAdapter()
    var items = Items()

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter

        mAdapter.register(HomeTopItem::class.java, HomeTopViewBinder())

        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        mRefreshLayout.setOnRefreshListener {
            // A new list on each refresh keeps the screen at exactly one top item, instead of
            // adding another on every pull.
            items = Items()

            val item = HomeTopItem()
            items.add(item)

            mAdapter.setItems(items)
            mAdapter.notifyDataSetChanged()
            mRefreshLayout.finishRefresh()
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_first

}
