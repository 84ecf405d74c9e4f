package com.ixvovex.best.util

interface AuthCallback {

    fun success(token: String)

    fun error(error: String)
}
