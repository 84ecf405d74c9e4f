/*
 * Process-wide map from string keys to MutableLiveData: the first with(key) creates a channel,
 * later calls share it.
 */
package com.ixvovex.model.util

import androidx.lifecycle.MutableLiveData

object LiveDataBus {
    private val bus = HashMap<String, MutableLiveData<*>>()

    fun get() = this

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>
}
