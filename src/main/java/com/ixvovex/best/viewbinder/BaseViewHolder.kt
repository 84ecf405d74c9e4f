/*
 * Holder giving bindings the item's context and a typed view lookup, get(id), that throws when the
 * id is missing.
 */
package com.ixvovex.best.viewbinder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    operator fun <V : View> get(id: Int): V = itemView.findViewById<V>(id)!!
}
