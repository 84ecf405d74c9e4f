/*
 * Base MultiType binder whose holders inflate a layout id fixed by the subclass; binding each item
 * is left to subclasses.
 */
package com.ixvovex.best.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<T> =
        BaseViewHolder(inflater.inflate(layoutId, parent, false))
}
