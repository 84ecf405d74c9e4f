/*
 * Walks one account through the user page, registration, login, user info and logout. Logged out,
 * the user route opens LoginActivity. Registration checks the phone, then the password, and
 * refuses a second sign-up with the same phone. Login checks the pair, and logout clears the state
 * that ARouterUtil.isLogin reads. submit fills both fields, taps a button and returns the latest
 * toast, so each assertion reads the message of that tap.
 */
package com.ixvovex.model.activity

import android.app.Activity
import android.widget.TextView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.ARouterUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {

    private fun submit(a: Activity, phone: String, password: String, button: Int): String {
        a.findViewById<TextView>(R.id.edtPhone)!!.text = phone
        a.findViewById<TextView>(R.id.edtPassword)!!.text = password
        a.findViewById<TextView>(button)!!.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun opened() = nextStarted()!!.component!!.className

    @Test
    fun registerLogInSeeTheUserAndLogOut() {
        ARouterUtil.toUserInfoActivity(app)
        assertEquals(LoginActivity::class.java.name, opened())
        // The last text in MineFragment's view is the user line, which invites a login while
        // logged out.
        assertEquals("未登录，点击登录", texts(host(MineFragment()).requireView()).last())
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals("请输入手机号", submit(register, "", "pw", R.id.tvRegister))
        assertEquals("请输入密码", submit(register, "13800000001", "", R.id.tvRegister))
        assertEquals("注册成功", submit(register, "13800000001", "pw", R.id.tvRegister))
        // A phone already registered is refused even with another password.
        assertEquals("该手机号已注册", submit(register, "13800000001", "pw2", R.id.tvRegister))
        assertTrue(register.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tvRegister)!!.performClick()
        assertEquals(RegisterActivity::class.java.name, opened())
        assertEquals("手机号或密码错误", submit(login, "13800000001", "bad", R.id.tvLogin))
        // A wrong password fails; the registered pair passes and finishes LoginActivity.
        assertEquals("登录成功", submit(login, "13800000001", "pw", R.id.tvLogin))
        assertTrue(login.isFinishing && ARouterUtil.isLogin(app))
        val mine = host(MineFragment()).requireView()
        // Once logged in, the same user line shows the phone number.
        assertEquals("13800000001", texts(mine).last())
        mine.findViewById<android.view.View>(R.id.clUser)!!.performClick()
        assertEquals(UserInfoActivity::class.java.name, opened())
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // A new account is shown as not verified.
        assertTrue(texts(info).containsAll(listOf("13800000001", "未实名认证")))
        info.findViewById<TextView>(R.id.tvLogout)!!.performClick()
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertTrue(!ARouterUtil.isLogin(app))
    }
}
