package com.lorvonix.map.tencentsdk.util

import android.app.Activity
import android.content.Context
import android.view.WindowManager

object BridgeApp {

    object Common {

        /**
         * 1 keeps the screen on and 0 releases it, on the window of an Activity context; other
         * contexts have no window and are left alone.
         */
        @JvmStatic
        fun changeScreenLight(context: Context, mode: Int) {
            val window = (context as? Activity)?.window ?: return
            when (mode) {
                1 -> window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                0 -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
