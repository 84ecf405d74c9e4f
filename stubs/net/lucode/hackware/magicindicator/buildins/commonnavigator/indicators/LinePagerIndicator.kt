// Stand-in for MagicIndicator's LinePagerIndicator (not served by any registry): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/**
 * Draws a 3dp line under the title given to onPageSelected, without following scrolling; setColors
 * keeps only the first colour, unlike the library's indicator, which blends them.
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = 0 // 0: 与标题同宽
    var lineWidth = 0f
    private val lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var title: View? = null

    fun setColors(vararg colors: Int) {
        paint.color = colors[0]
    }

    override fun onPageSelected(title: View) {
        this.title = title
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val t = title ?: return
        val w = if (mode == MODE_EXACTLY) lineWidth else t.width.toFloat()
        val x = (t.left + t.right) / 2f
        canvas.drawRect(x - w / 2, height - lineHeight, x + w / 2, height.toFloat(), paint)
    }

    companion object {
        const val MODE_EXACTLY = 2
    }
}
