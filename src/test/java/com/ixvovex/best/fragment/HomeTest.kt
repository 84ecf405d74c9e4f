/*
 * Tests the home page and the news screens. FirstFragment's first list item holds five news and
 * the shortcut buttons, whose targets depend on the login and auth flags kept through SPUtils.
 * NewActivity lists the news.json asset, and its third item opens NewDetailActivity.
 */
package com.ixvovex.best.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.activity.AuthActivity
import com.ixvovex.best.activity.CalendarActivity
import com.ixvovex.best.activity.NewActivity
import com.ixvovex.best.activity.NewDetailActivity
import com.ixvovex.best.activity.RecordActivity
import com.ixvovex.best.adapter.ZiXunAdapter
import com.ixvovex.model.activity.LoginActivity
import com.ixvovex.model.data.NewData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    @Test
    fun homeBlockShowsFiveNewsAndItsShortcuts() {
        val f = host(FirstFragment())
        idle(2000)
        // The home page is itself a RecyclerView; its first child holds the shortcuts and a nested
        // news list.
        val top = f.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!.getChildAt(0)
        assertEquals(5, (top.findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter as ZiXunAdapter).data.size)
        // Clicks a view and returns the next started Intent, or null when the click only shows a
        // toast or a dialog.
        fun tap(id: Int): Intent? = top.findViewById<View>(id)!!.performClick().let { nextStarted() }
        fun opens(id: Int) = tap(id)!!.component!!.className
        // While logged out, each of these five shortcuts leads to LoginActivity.
        listOf(R.id.ll11, R.id.ll22, R.id.ll33, R.id.clLeft, R.id.clRight).forEach {
            assertEquals(LoginActivity::class.java.name, opens(it))
        }
        login()
        assertEquals(null, tap(R.id.ll11))
        assertEquals("已登录", ShadowToast.getTextOfLatestToast())
        assertEquals(AuthActivity::class.java.name, opens(R.id.ll22))
        // Once the auth flag is stored, ll22 gives a toast instead of opening AuthActivity.
        SPUtils.put(app, SPKeys.getAuthInfoKey(app), true)
        assertEquals(null, tap(R.id.ll22))
        assertEquals("已实名认证", ShadowToast.getTextOfLatestToast())
        assertEquals(null, tap(R.id.ll33))
        // ll33 starts nothing; it shows a dialog instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, tap(R.id.clLeft)!!.getIntExtra("type", 0))
        assertEquals(RecordActivity::class.java.name, tap(R.id.clRight)!!.apply { assertEquals(2, getIntExtra("type", 0)) }.component!!.className)
        assertEquals(CalendarActivity::class.java.name, opens(R.id.clCalendar))
        assertEquals(NewActivity::class.java.name, opens(R.id.tvMore))
        // clHelp starts a dial Intent rather than an activity of the app.
        assertEquals(Intent.ACTION_DIAL, tap(R.id.clHelp)!!.action)
    }

    @Test
    fun shippedNewsAreListedOnceAndOpenTheirDetail() {
        // Calling init again must not insert the asset's news a second time, or the titles
        // compared below would repeat.
        ThirdLibManager.init(app) // a second start adds nothing
        val shipped = Gson().fromJson(app.assets.open("news.json").reader(), Array<NewData>::class.java)
        val a = Robolectric.buildActivity(NewActivity::class.java).setup().get()
        idle()
        val list = a.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        val news = (list.adapter as ZiXunAdapter).data
        // The titles must match the asset in both content and order.
        assertEquals(shipped.map { it.title }, news.map { it.title })
        list.getChildAt(2).performClick()
        val d = Robolectric.buildActivity(NewDetailActivity::class.java, nextStarted()).setup().get()
        // The last text found inside the title bar and inside each of the two TextViews must be
        // the tapped item's title, its title again, and its desc.
        assertEquals(listOf(news[2].title, news[2].title, news[2].desc),
            listOf(R.id.titleBar, R.id.tvTitle, R.id.tvContent).map { texts(d.findViewById<View>(it)!!).last() })
    }
}
