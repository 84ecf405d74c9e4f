// Stand-in for MagicIndicator's UIUtil (not served by any registry): dp to px.
package net.lucode.hackware.magicindicator.buildins

import android.content.Context

object UIUtil {
    fun dip2px(context: Context?, dpValue: Double): Int = (dpValue * context!!.resources.displayMetrics.density + 0.5).toInt()
}
