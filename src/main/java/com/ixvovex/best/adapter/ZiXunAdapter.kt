/*
 * Binds each news entry to one zixun_item row: the cover is loaded through Glide with a colour
 * placeholder, the title and time are set as text, and a tap opens the detail screen for that
 * entry.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.NewDetailActivity
import com.ixvovex.model.data.NewData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ZiXunAdapter(list: MutableList<NewData>) :
    BaseQuickAdapter<NewData, BaseViewHolder>(R.layout.zixun_item, list) {

    override fun convert(helper: BaseViewHolder, item: NewData) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val ivCover = helper.getView<RoundCornerImageView>(R.id.ivCover)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvTime = helper.getView<TextView>(R.id.tvTime)

        // The cover is fetched on every bind, since the row view may be a recycled one still
        // showing an earlier entry.
        GlideImageLoader.create(ivCover).loadImageForColorPlaceholder(item.cover)

        tvTitle.text = item.title
        tvTime.text = item.time

        // The listener captures this item, so rebinding a recycled row replaces it with the new
        // entry's id.
        clItem.setOnClickListener {
            val intent = Intent(context, NewDetailActivity::class.java)
            intent.putExtra("id", item.id)
            context.startActivity(intent)
        }
    }
}
