/*
 * Checks MainActivity's tabs: clicking one moves the ViewPager2 and swaps tab icons, three
 * LiveDataBus events jump to fixed pages, and the add button behaves by page.
 */
package com.ixvovex.best.activity

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.model.util.LiveDataBus
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    @Test
    fun tabsSwitchByClickEventAndAddButton() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager2)!!
        val tabs = main.findViewById<MagicIndicator>(R.id.mMagicIndicator)!!.navigator!!.titleContainer
        // Resource id the tab's icon drawable was created from, read through Robolectric's shadow.
        fun icon(i: Int) = shadowOf(tabs.getChildAt(i).findViewById<ImageView>(R.id.title_img)!!.drawable).createdFromResId

        tabs.getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(R.mipmap.tab5, icon(3))
        assertEquals(R.mipmap.tab11, icon(0))

        // Each event name maps to the page it must select and doubles as the assertion message.
        mapOf("more_knowledge" to 2, "more_project" to 3, "more_success" to 1).forEach { (event, tab) ->
            LiveDataBus.get().with(event, Boolean::class.java).value = true
            assertEquals(event, tab, pager.currentItem)
        }

        // From page 0 the first tap on add only switches to page 1 with no dialog; the second, now
        // on page 1, opens one holding cl1.
        tabs.getChildAt(0).performClick()
        val add = main.findViewById<ImageView>(R.id.ivAdd)!!
        add.performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(null, ShadowDialog.getLatestDialog())
        add.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.cl1) != null)
    }
}
