/*
 * Reads and writes values in one private SharedPreferences file, looked up again from the given
 * context on every call.
 */
package com.ixvovex.model.util

import android.content.Context
import android.content.SharedPreferences

object SPUtils {
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    /**
     * Only Boolean, String, Long and Int are written; any other type writes nothing, though apply
     * still runs.
     */
    fun put(context: Context, key: String, value: Any) {
        val editor = sp(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
        }
        // apply updates memory at once and saves to disk in the background.
        editor.apply()
    }

    @JvmOverloads
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        sp(context).getBoolean(key, default)

    fun getString(context: Context, key: String, default: String = ""): String =
        sp(context).getString(key, default) ?: default

    fun getLong(context: Context, key: String, default: Long = 0L): Long =
        sp(context).getLong(key, default)
}
