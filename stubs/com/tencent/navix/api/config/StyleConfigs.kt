// Stand-in for the vendor navigation SDK's locator and route-marker styles
// (com.tencent.navix.api.config): builders copying their base; the layer view keeps the value.
package com.tencent.navix.api.config

import android.graphics.Bitmap

/** The car marker: its icon (null = the SDK's own). */
data class LocatorStyleConfig(val locatorIcon: Bitmap? = null) {
    class Builder internal constructor(private var config: LocatorStyleConfig) {
        fun setLocatorIcon(icon: Bitmap?) = apply { config = config.copy(locatorIcon = icon) }
        fun build(): LocatorStyleConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: LocatorStyleConfig?): Builder = Builder(base ?: LocatorStyleConfig())
    }
}

/** The end marker of the route (null = the SDK's own icon); start and waypoint icons are not kept. */
data class RouteMarkerStyleConfig(val endIcon: Bitmap? = null) {
    class Builder internal constructor(private var config: RouteMarkerStyleConfig) {
        fun setStartIcon(icon: Bitmap?) = this
        fun setEndIcon(icon: Bitmap?) = apply { config = config.copy(endIcon = icon) }
        fun setWayPointIcon(icon: Bitmap?) = this
        fun build(): RouteMarkerStyleConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: RouteMarkerStyleConfig?): Builder = Builder(base ?: RouteMarkerStyleConfig())
    }
}
