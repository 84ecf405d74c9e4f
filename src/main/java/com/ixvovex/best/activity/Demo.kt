/*
 * Sends a real-name check, name plus ID number, to an HTTP endpoint as a form-encoded POST and
 * reports the outcome through AuthCallback. apiUrl and apiKey are public mutable fields, so they
 * can be set before request is called. request blocks on network I/O, and Android rejects that on
 * the main thread.
 */
package com.ixvovex.best.activity

import com.ixvovex.best.util.AuthCallback
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

// 实名认证接口
object Demo {
    @JvmField
    var apiUrl = "https://op.juhe.cn/idcard/query"

    @JvmField
    var apiKey = ""

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * A 200 hands the raw body to success unparsed; any other status, a timeout after 8 s, or any
     * exception goes to error as text.
     */
    fun request(name: String, idCard: String, callback: AuthCallback) {
        try {
            val connection = URL(apiUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 8000
            connection.readTimeout = 8000
            // 参数放在 POST 正文里，不进 URL
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write("key=${enc(apiKey)}&idcard=${enc(idCard)}&realname=${enc(name)}".toByteArray()) }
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
