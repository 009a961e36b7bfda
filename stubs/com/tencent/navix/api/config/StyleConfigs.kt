// Stand-in for the vendor navigation SDK's locator and route-marker styles
// (com.tencent.navix.api.config): builders copying their base; the layer view keeps the value.
package com.tencent.navix.api.config

import android.graphics.Bitmap

/** The car marker: its icon (null = the SDK's own) and whether the compass ring shows. */
data class LocatorStyleConfig(val locatorIcon: Bitmap? = null, val compassVisible: Boolean = true) {
    class Builder internal constructor(private var config: LocatorStyleConfig) {
        fun setLocatorIcon(icon: Bitmap?) = apply { config = config.copy(locatorIcon = icon) }
        fun setCompassVisible(visible: Boolean) = apply { config = config.copy(compassVisible = visible) }
        fun build(): LocatorStyleConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: LocatorStyleConfig?): Builder = Builder(base ?: LocatorStyleConfig())
    }
}

/** The start, end and waypoint markers of the route (null = the SDK's own icon). */
data class RouteMarkerStyleConfig(val startIcon: Bitmap? = null, val endIcon: Bitmap? = null, val wayPointIcon: Bitmap? = null) {
    class Builder internal constructor(private var config: RouteMarkerStyleConfig) {
        fun setStartIcon(icon: Bitmap?) = apply { config = config.copy(startIcon = icon) }
        fun setEndIcon(icon: Bitmap?) = apply { config = config.copy(endIcon = icon) }
        fun setWayPointIcon(icon: Bitmap?) = apply { config = config.copy(wayPointIcon = icon) }
        fun build(): RouteMarkerStyleConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: RouteMarkerStyleConfig?): Builder = Builder(base ?: RouteMarkerStyleConfig())
    }
}
