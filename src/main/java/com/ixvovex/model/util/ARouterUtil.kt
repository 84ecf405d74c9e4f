/*
 * Sends the app to fixed screens through ARouter and reads login and verification state through
 * SPUtils, using keys built by SPKeys. The Long stored under the user-info key decides login:
 * isLogin treats 0 as logged out. toUserInfoActivity applies the same test, so a logged-out user
 * goes to the login route instead of the profile.
 */
package com.ixvovex.model.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovex.model.param.SPKeys

object ARouterUtil {

    /**
     * Each path is passed straight to ARouter.build, so it must match the route declared on its
     * target screen.
     */
    const val LOGIN_ACTIVITY = "/common/login"            //登陆

    const val REGISTER_ACTIVITY = "/common/register"      //注册

    const val USER_INFO_ACTIVITY = "/common/userInfo"     //个人信息

    const val MAIN_ACTIVITY = "/app/MainActivity"     //首页

    /**
     * 进入登录页面
     * */
    fun toLoginActivity(){
        ARouter.getInstance().build(LOGIN_ACTIVITY).navigation()
    }


    /**
     * 进入注册页面
     * */
    fun toRegisterActivity(){
        ARouter.getInstance().build(REGISTER_ACTIVITY).navigation()
    }

    /**
     * 进入个人中心
     * */
    fun toUserInfoActivity(context: Context) {
        val userPhone = SPUtils.getLong(context, SPKeys.getUserInfoKey(context))
        // Same zero check as isLogin, kept inline here rather than calling it.
        if (userPhone == 0L) {
            toLoginActivity()
        } else {
            ARouter.getInstance().build(USER_INFO_ACTIVITY).navigation()
        }
    }

    /**
     * 是否登录了
     * */
    fun isLogin(context: Context): Boolean {
        return SPUtils.getLong(
            context,
            SPKeys.getUserInfoKey(context)
        ) != 0L
    }

    /**
     * 是否实名认证了
     * */
    fun isAuth(context: Context): Boolean {
        return SPUtils.getBoolean(
            context, SPKeys.getAuthInfoKey(
                context
            ), false
        )
    }


    /**
     * 到首页
     * */
    fun toMainActivity(){
        ARouter.getInstance().build(MAIN_ACTIVITY).navigation()
    }
}
