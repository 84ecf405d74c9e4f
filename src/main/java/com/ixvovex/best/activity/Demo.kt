package com.ixvovex.best.activity

import com.ixvovex.best.util.AuthCallback
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

// 实名认证接口
object Demo {
    @JvmField
    var apiUrl = "http://op.juhe.cn/idcard/query"

    @JvmField
    var apiKey = ""

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    fun request(name: String, idCard: String, callback: AuthCallback) {
        try {
            val url = URL("$apiUrl?key=${enc(apiKey)}&idcard=${enc(idCard)}&realname=${enc(name)}")
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 8000
            connection.readTimeout = 8000
            val code = connection.responseCode
            if (code == 200) {
                callback.success(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                callback.error("HTTP $code")
            }
            connection.disconnect()
        } catch (e: Exception) {
            callback.error(e.toString())
        }
    }
}
