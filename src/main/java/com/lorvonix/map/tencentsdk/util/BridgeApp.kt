/*
 * Tracks the most recently resumed activity through lifecycle callbacks. It uses that activity to
 * toggle the keep-screen-on window flag when only the application context is at hand.
 */
package com.lorvonix.map.tencentsdk.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import java.lang.ref.WeakReference

object BridgeApp {

    /** The activity in front, kept weakly; MapContextUtil.init registers these callbacks. */
    private var resumedActivity = WeakReference<Activity>(null)

    /**
     * Only onActivityResumed acts. Pausing or destroying does not clear the reference, which lives
     * until the activity is collected or another one resumes.
     */
    internal val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) { resumedActivity = WeakReference(activity) }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    object Common {

        /**
         * 1 keeps the screen on and 0 releases it, on the window of an Activity context, or of the
         * resumed activity when the context is not an Activity (the application context).
         */
        @JvmStatic
        fun changeScreenLight(context: Context, mode: Int) {
            // With no Activity context and no live resumed activity, the call returns without
            // doing anything.
            val window = ((context as? Activity) ?: resumedActivity.get())?.window ?: return
            // Modes other than 1 and 0 leave the window flags untouched.
            when (mode) {
                1 -> window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                0 -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
