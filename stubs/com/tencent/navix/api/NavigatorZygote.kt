// Stand-in for the vendor navigation SDK's entry point (com.tencent.navix.api.NavigatorZygote): one
// process-wide instance that hands out the one navigator, the one location API and a new layer
// root view per call.
package com.tencent.navix.api

import android.content.Context
import com.tencent.navix.api.layer.NavigatorLayerRootDrive
import com.tencent.navix.api.location.LocationApi
import com.tencent.navix.api.navigator.DriveNavigator

class NavigatorZygote private constructor(private var context: Context) {
    private val locationApi = LocationApi()
    private val navigator = DriveNavigator()

    fun locationApi(): LocationApi = locationApi

    /** The same navigator every call; cls must be NavigatorDrive. */
    fun <T> navigator(cls: Class<T>): T = cls.cast(navigator)

    /** A new view every call; cls must be NavigatorLayerRootDrive. */
    fun <T> view(cls: Class<T>): T = cls.cast(NavigatorLayerRootDrive(context))

    companion object {
        private var instance: NavigatorZygote? = null

        @JvmStatic
        @Synchronized
        fun with(context: Context): NavigatorZygote {
            val appContext = context.applicationContext ?: context
            return instance?.also { it.context = appContext } ?: NavigatorZygote(appContext).also { instance = it }
        }
    }
}
