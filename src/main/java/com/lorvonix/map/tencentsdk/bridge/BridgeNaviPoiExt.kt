package com.lorvonix.map.tencentsdk.bridge

import com.wlqq.phantom.plugin.amap.service.bean.bridge.BridgeNaviPoi

/**
 * A usable coordinate: within range and neither part exactly 0.0 (the navigator's "no point").
 */
fun BridgeNaviPoi.isValidMBLatLng(): Boolean =
    latitude in -90.0..90.0 && longitude in -180.0..180.0 && latitude != 0.0 && longitude != 0.0
