/*
 * Gives named key-value stores, each backed by a private SharedPreferences file named mmkv_
 * followed by the store name. mmkvPut writes into the store named default.
 */
package com.lorvonix.map.tencentsdk.util.mmkv

import android.content.Context
import android.content.SharedPreferences
import com.lorvonix.map.tencentsdk.util.MapContextUtil

/**
 * Key-value storage in the app's SharedPreferences, one file per store name.
 */
object MMKVUtil {

    class Storage(private val prefs: SharedPreferences) {

        /**
         * The stored value, or null when the key is absent or holds another type.
         */
        operator fun <T> get(key: String, clazz: Class<T>): T? = prefs.all[key]?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }

        fun put(key: String, value: String?) {
            // apply() queues the disk write in the background while the in-memory value changes at
            // once; a null value removes the key, as SharedPreferences does.
            prefs.edit().putString(key, value).apply()
        }
    }

    @JvmStatic
    fun mmkvStorage(name: String): Storage =
        Storage(MapContextUtil.getContext().getSharedPreferences("mmkv_$name", Context.MODE_PRIVATE))

    @JvmStatic
    fun mmkvPut(key: String, value: String?) {
        mmkvStorage("default").put(key, value)
    }
}
