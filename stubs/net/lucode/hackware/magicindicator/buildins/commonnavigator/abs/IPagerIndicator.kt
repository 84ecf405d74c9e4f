// Stand-in for MagicIndicator's IPagerIndicator (not served by any registry): told which title view is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.view.View

interface IPagerIndicator {
    /**
     * The real interface takes a page position, not a title view.
     */
    fun onPageSelected(title: View)
}
