/*
 * Entry point of the plug-in. init stores the application context in MapContextUtil and the device
 * id in mDeviceId. It then registers the seven bridge classes with BridgeCore, after which the
 * host can route business.method calls to them.
 */
package com.lorvonix.map.tencentsdk

import android.content.Context
import com.lorvonix.lib.bridge_core.BridgeCore
import com.lorvonix.map.tencentsdk.bridge.MapNavigationBridge
import com.lorvonix.map.tencentsdk.bridge.MapRouteSearchBridge
import com.lorvonix.map.tencentsdk.bridge.MapSearchBridge
import com.lorvonix.map.tencentsdk.bridge.MapSettingBridge
import com.lorvonix.map.tencentsdk.bridge.MapTrackBridge
import com.lorvonix.map.tencentsdk.bridge.MapUtilsBridge
import com.lorvonix.map.tencentsdk.bridge.NavCommonBridge
import com.lorvonix.map.tencentsdk.util.MapContextUtil

/**
 * The plug-in's start: the host calls init once before using the map service or the bridge.
 */
object MapInitializer {

    /**
     * Stays empty until init runs.
     */
    var mDeviceId: String = ""

    /**
     * Keeps the application context and the device id, and registers the bridge classes with the
     * host's bridge core.
     */
    @JvmStatic
    fun init(context: Context, deviceId: String) {
        // The context is stored before the bridges are registered, so a bridge call arriving right
        // after registration already finds it.
        MapContextUtil.init(context)
        mDeviceId = deviceId
        BridgeCore.register(
            MapNavigationBridge::class.java,
            MapSettingBridge::class.java,
            MapSearchBridge::class.java,
            MapRouteSearchBridge::class.java,
            MapTrackBridge::class.java,
            MapUtilsBridge::class.java,
            NavCommonBridge::class.java
        )
    }
}
