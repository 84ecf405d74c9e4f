/*
 * Wraps one ImageView so loads go through Glide with a flat grey fill; create is the only way to
 * build one.
 */
package com.ixvovex.model.util.image

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader private constructor(private val imageView: ImageView) {

    fun loadImageForColorPlaceholder(url: String?) {
        val color = ColorDrawable(Color.parseColor("#EEEEEE"))
        // The same drawable covers loading and failure, so a null or bad url leaves the grey fill.
        Glide.with(imageView).load(url).placeholder(color).error(color).into(imageView)
    }

    companion object {
        fun create(imageView: ImageView) = GlideImageLoader(imageView)
    }
}
