/*
 * Drives AuthActivity against a MockWebServer standing in for the ID service, checking the toast,
 * the POST body and whether the verified name is kept. Demo.apiUrl is repointed at the mock in
 * each check because Demo is one shared object.
 */
package com.ixvovex.best.activity

import android.widget.TextView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class AuthTest : AppTest() {
    private val server = MockWebServer()
    private val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    /** Sends the check with the ID service answering [body] (null: no answer) and returns the toast. */
    private fun check(body: String?, name: String = "张三", card: String = "110101199001011234"): String {
        // With null the mock drops the connection at once, so Demo reports an error instead of a
        // reply.
        server.enqueue(if (body == null) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else MockResponse().setBody(body))
        Demo.apiUrl = server.url("/idcard/query").toString()
        auth.findViewById<TextView>(R.id.edtName)!!.text = name
        auth.findViewById<TextView>(R.id.edtCard)!!.text = card
        // The count taken before the click tells the new toast apart from older ones.
        val shown = ShadowToast.shownToastCount()
        auth.findViewById<TextView>(R.id.tvAuth)!!.performClick()
        // Up to 101 tries 50 ms apart, about 5 s, draining the main looper each time until a new
        // toast shows.
        for (i in 0..100) {
            idle(); if (ShadowToast.shownToastCount() > shown) break; Thread.sleep(50)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun checkedNameIsSaved() {
        assertEquals("认证成功", check("""{"error_code":0,"result":{"isok":true}}"""))
        // name, ID number and key go in the POST body, not the URL
        val asked = server.takeRequest()
        // A null query means nothing was added to the URL.
        assertEquals(listOf("POST", null), listOf(asked.method, asked.requestUrl!!.query))
        // Each value is URL-encoded as UTF-8, so the Chinese name appears percent-escaped.
        assertEquals("key=&idcard=110101199001011234&realname=%E5%BC%A0%E4%B8%89", asked.body.readUtf8())
        assertEquals("张三", SPUtils.getString(app, SPKeys.getAuthNameKey(app)))
        assertTrue(ARouterUtil.isAuth(app) && auth.isFinishing)
    }

    @Test
    fun failedChecksSaveNothing() {
        assertEquals("请输入真实姓名", check(null, name = ""))
        assertEquals("请输入身份证号", check(null, card = ""))
        // isok false, a nonzero error_code, a non-JSON body and a dropped connection must all give
        // one toast; each case is its own assertion message.
        listOf("""{"error_code":0,"result":{"isok":false}}""", """{"error_code":10,"result":{"isok":true}}""", "<html>", null)
            .forEach { assertEquals(it, "认证失败，请检查填写的信息", check(it)) }
        assertFalse(ARouterUtil.isAuth(app) || auth.isFinishing)
    }
}
