package com.lorvonix.map.tencentsdk.bridge.bean.utils

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

/**
 * type 0 gives a straight-line estimate; any other value a car route.
 */
data class BridgeReqCalculateRouteDistance(
    var type: Int = 0,
    var fromLocation: BridgeLatLng? = null,
    var toLocation: BridgeLatLng? = null,
    var bizModel: BridgeBizModel? = null
)
