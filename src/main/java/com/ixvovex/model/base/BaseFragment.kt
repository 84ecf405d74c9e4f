/*
 * Fragment version of BaseActivity without setListener: onCreateView inflates getLayoutId, then
 * onViewCreated calls initView, initData and initLiveDataBus in order.
 */
package com.ixvovex.model.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun initLiveDataBus() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    /**
     * Hooks run here because getView(), used by synthetic view lookups, is set only after
     * onCreateView returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initLiveDataBus()
    }
}
