/*
 * Shows toasts through the main looper using MapContextUtil's context, so it can be called from
 * any thread once the context is set.
 */
package com.lorvonix.map.tencentsdk.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {

    /**
     * Shows msg on the main thread; long picks the long duration.
     */
    @JvmStatic
    fun toast(msg: String, long: Boolean) {
        // The context is read on the calling thread, so a call before init throws here rather than
        // inside the posted block.
        val context = MapContextUtil.getContext()
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * A toast for developers: shown only in the dev and QA environments.
 */
fun toastDev4Biz(msg: String) {
    if (EnvironmentUtil.isDev() || EnvironmentUtil.isQA()) {
        ToastUtil.toast(msg, false)
    }
}
