/*
 * Callback pair that reports an outcome as a success string or an error string.
 */
package com.ixvovex.best.util

interface AuthCallback {

    fun success(response: String)

    fun error(error: String)
}
