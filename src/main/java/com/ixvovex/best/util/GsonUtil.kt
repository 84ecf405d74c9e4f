/*
 * Parses a JSON string into the given class, building a new Gson on each call.
 */
package com.ixvovex.best.util

import com.google.gson.Gson

object GsonUtil {
    fun <T> GsonToBean(json: String, cls: Class<T>): T? = Gson().fromJson(json, cls)
}
