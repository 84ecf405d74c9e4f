// Stand-in for MagicIndicator's CommonNavigator (not served by any registry): a row of title views (and an indicator) built from the adapter.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context?) : FrameLayout(context) {
    var isAdjustMode = false
    lateinit var adapter: CommonNavigatorAdapter
    lateinit var titleContainer: LinearLayout
        private set
    private var indicator: IPagerIndicator? = null
    private var selected = 0

    // MagicIndicator 设置 navigator 时调用
    fun onAttachToMagicIndicator() {
        removeAllViews()
        titleContainer = LinearLayout(context)
        addView(titleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for (i in 0 until adapter.getCount()) {
            val lp = if (isAdjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            titleContainer.addView(adapter.getTitleView(context, i) as View, lp)
            title(i).onDeselected(i, adapter.getCount())
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        onPageSelected(0)
    }

    private fun title(i: Int) = titleContainer.getChildAt(i) as IPagerTitleView

    /**
     * Only the titles follow the scroll here; in the library the indicator also receives
     * onPageScrolled, while here it moves only in onPageSelected.
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        val n = titleContainer.childCount
        title(position).onLeave(position, n, positionOffset, true)
        if (position + 1 < n) title(position + 1).onEnter(position + 1, n, positionOffset, true)
    }

    fun onPageSelected(position: Int) {
        val n = titleContainer.childCount
        title(selected).onDeselected(selected, n)
        selected = position
        title(position).onSelected(position, n)
        indicator?.onPageSelected(titleContainer.getChildAt(position))
    }
}
