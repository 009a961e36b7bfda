/*
 * Keeps a process-wide context set by init, which also registers BridgeApp's lifecycle callbacks;
 * getContext throws until init has run.
 */
package com.lorvonix.map.tencentsdk.util

import android.app.Application
import android.content.Context

/**
 * Holds the application context that MapInitializer.init keeps, and follows its resumed activity
 * for BridgeApp.
 */
object MapContextUtil {

    /**
     * Volatile so that a context set on one thread is seen by getContext on another.
     */
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        (appContext as? Application)?.registerActivityLifecycleCallbacks(BridgeApp.activityCallbacks)
    }

    @JvmStatic
    fun getContext(): Context = appContext ?: throw IllegalStateException("MapInitializer.init has not been called")
}
