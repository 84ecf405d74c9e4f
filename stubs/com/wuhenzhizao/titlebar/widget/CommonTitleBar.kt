// Stand-in for wuhenzhizao's CommonTitleBar (not served by any registry): back button at the left, title (app:centerText) in the middle.
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.wuhenzhizao.titlebar.R

class CommonTitleBar(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    val leftImageButton = ImageButton(context)
    val centerTextView = TextView(context)

    init {
        minimumHeight = (44 * resources.displayMetrics.density).toInt()
        leftImageButton.setImageResource(android.R.drawable.ic_media_previous)
        leftImageButton.setBackgroundColor(Color.TRANSPARENT)
        addView(leftImageButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_VERTICAL) })
        // Only centerText is read from the attributes; the library's title bar also reads its
        // other attributes, such as the left and right types.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        centerTextView.text = a.getString(R.styleable.CommonTitleBar_centerText)
        a.recycle()
        centerTextView.textSize = 18f
        addView(centerTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
    }
}
