package com.lorvonix.map.tencentsdk.util

import android.content.Context

/**
 * Holds the application context that MapInitializer.init keeps.
 */
object MapContextUtil {

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = appContext ?: throw IllegalStateException("MapInitializer.init has not been called")
}
