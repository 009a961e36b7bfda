// Stand-in for the host app's statistics log (com.lorvonix.lib.log.statistics): writes to android.util.Log.
package com.lorvonix.lib.log.statistics

import android.util.Log

object Ymmlog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
