package com.ixvovex.model.base

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.activity.MainActivity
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
        MStartActivity.apiUrl = server.url("/app/appconfig").toString()
        val splash = Robolectric.buildActivity(MStartActivity::class.java).setup().get()
        assertTrue(texts(splash).contains("借条 1.0.0"))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAgree)!!.performClick()
        idle(); shadowOf(splash.mainLooper).idleFor(java.time.Duration.ofSeconds(1))
        val asked = shadowOf(splash).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        splash.onRequestPermissionsResult(0, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        nextStarted() // the permission request
        for (i in 0..100) {
            idle(); if (splash.isFinishing) break; Thread.sleep(50)
        }
        server.shutdown()
        assertTrue(splash.isFinishing)
        return nextStarted()
    }

    @Test
    fun freshInstallAgreesAndOpensMain() {
        val next = start("""{"isWap":"0"}""")!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        println("${main.javaClass.simpleName}: ${texts(main).joinToString(" | ")}")
        assertTrue(texts(main).containsAll(listOf("首页", "打借条", "借还日历", "模板", "我的")))
    }

    @Test
    fun cancelClosesTheApp() {
        val splash = Robolectric.buildActivity(MStartActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel)!!.performClick()
        assertTrue(splash.isFinishing)
    }
}
