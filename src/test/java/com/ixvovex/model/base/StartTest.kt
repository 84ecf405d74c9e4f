/*
 * Tests the splash screen MStartActivity. It shows a privacy dialog, asks for permissions, then
 * fetches a config from MStartActivity.apiUrl, here served by MockWebServer, whose isWap field
 * picks the first screen. start() runs the fresh-install path. configDecidesTheFirstScreen presets
 * the privacy and first-start keys to skip the dialog and the permission step. Both paths wait for
 * the splash to finish in a loop of idle and sleep before reading the next started Intent.
 */
package com.ixvovex.model.base

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import android.content.Intent
import android.webkit.WebView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    /** Fresh install: the privacy dialog, the permissions, then the config decides the next screen. */
    fun start(config: String): android.content.Intent? {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(config))
        // apiUrl is static, so it must be set before the activity is built.
        MStartActivity.apiUrl = server.url("/app/appconfig").toString()
        val splash = Robolectric.buildActivity(MStartActivity::class.java).setup().get()
        // The splash shows the app name and version.
        assertTrue(texts(splash).contains("借条 1.0.0"))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAgree)!!.performClick()
        // After the user agrees, the looper is advanced one second so that the permission request
        // is made.
        idle(); shadowOf(splash.mainLooper).idleFor(java.time.Duration.ofSeconds(1))
        val asked = shadowOf(splash).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Robolectric only records the request, so the all-granted result is delivered to the
        // activity by hand.
        splash.onRequestPermissionsResult(0, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        nextStarted() // the permission request
        // Polls up to 101 rounds of idle and a 50 ms sleep until the splash finishes after the
        // config reply.
        for (i in 0..100) {
            idle(); if (splash.isFinishing) break; Thread.sleep(50)
        }
        server.shutdown()
        assertTrue(splash.isFinishing)
        return nextStarted()
    }

    @Test
    fun freshInstallAgreesAndOpensMain() {
        // isWap "0" leads to MainActivity.
        val next = start("""{"isWap":"0"}""")!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1000)
        println("${main.javaClass.simpleName}: ${texts(main).joinToString(" | ")}")
        assertTrue(texts(main).containsAll(listOf("首页", "打借条", "借还日历", "模板", "我的")))
    }

    @Test
    fun cancelClosesTheApp() {
        val splash = Robolectric.buildActivity(MStartActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel)!!.performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun configDecidesTheFirstScreen() {
        // With both flags set, the splash skips the privacy dialog and the permissions and goes
        // straight to the config.
        SPUtils.put(app, SPKeys.getPrivacyKey(app), true)
        SPUtils.put(app, SPKeys.getFirstStart(app), true)
        fun next(config: String?): Intent {
            val server = MockWebServer()
            MStartActivity.apiUrl = server.url("/").toString()
            // A null config shuts the server down before the request is made, which tests an
            // unreachable config.
            if (config == null) server.shutdown() else server.enqueue(MockResponse().setBody(config))
            val splash = Robolectric.buildActivity(MStartActivity::class.java).setup().get()
            for (i in 0..100) {
                idle(100); if (splash.isFinishing) break; Thread.sleep(20)
            }
            server.shutdown()
            return nextStarted()!!
        }
        val url = "https://example.com/h5"
        // isWap "1" opens H5Activity with wapUrl as the "url" extra, "2" opens H5ActivityNative,
        // and "3" hands the url to ACTION_VIEW.
        assertEquals(url, next("""{"isWap":"1","wapUrl":"$url"}""").apply {
            assertEquals(H5Activity::class.java.name, component!!.className)
        }.getStringExtra("url"))
        assertEquals(H5ActivityNative::class.java.name, next("""{"isWap":"2","wapUrl":"$url"}""").component!!.className)
        assertEquals(url, next("""{"isWap":"3","wapUrl":"$url"}""").apply { assertEquals(Intent.ACTION_VIEW, action) }.dataString)
        // isWap "0", a "1" without wapUrl, a non-JSON body and no server all fall back to
        // MainActivity.
        listOf("""{"isWap":"0","wapUrl":"$url"}""", """{"isWap":"1"}""", "<html>", null).forEach {
            assertEquals(MainActivity::class.java.name, next(it).component!!.className)
        }
    }

    @Test
    fun webPagesShowTheirUrl() = listOf(H5Activity::class.java, H5ActivityNative::class.java).forEach {
        val page = Robolectric.buildActivity(it, Intent(app, it).putExtra("url", "https://example.com/h5")).setup().get()
        // Both web pages load their "url" extra into the WebView.
        assertEquals("https://example.com/h5", shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }
}
