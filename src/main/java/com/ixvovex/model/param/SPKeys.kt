/*
 * Builds storage key strings by appending a fixed suffix to
 * AppApplicationMgr.getPackageName(context), so every key starts with the app's package name. The
 * methods are stateless and can be called in any order; only getPasswordKey depends on another
 * method, extending the result of getUserInfoKey.
 */
package com.ixvovex.model.param

import android.content.Context
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr

/**
 * 各种key
 */
object SPKeys{
    /**
     * 用户信息key
     */
    fun getUserInfoKey(context: Context): String {
        return (AppApplicationMgr.getPackageName(context) + "_loginUserInfo")
    }


    /**
     * 某手机号的本机密码key
     */
    fun getPasswordKey(context: Context, phone: String): String {
        // For package a.b and phone 138 the result is a.b_loginUserInfo_138, so changing the
        // user-info suffix also changes every password key.
        return (getUserInfoKey(context) + "_" + phone)
    }


    /**
     * 是否完成实名认证
     */
    fun getAuthInfoKey(context: Context): String {
        return (AppApplicationMgr.getPackageName(context) + "_auth")
    }


    /**
     * 真实姓名
     */
    fun getAuthNameKey(context: Context): String {
        return (AppApplicationMgr.getPackageName(context) + "_name")
    }

    /**
     * 是否同意隐私协议的key
     */
    fun getPrivacyKey(context: Context): String {
        return (AppApplicationMgr.getPackageName(context) + "_privacy_key")
    }

    /**
     * 是否第一次启动的key
     */
    fun getFirstStart(context: Context): String {
        return (AppApplicationMgr.getPackageName(context) + "_first_start_key")
    }
}
