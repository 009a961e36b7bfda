package com.lorvonix.map.tencentsdk.bridge.bean.utils

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel

/**
 * type "1" asks for car route distances; anything else gives straight-line distances.
 */
data class BridgeReqCalculateRouteDistances(
    var origins: List<MBLatLng> = ArrayList(),
    var destination: List<MBLatLng> = ArrayList(),
    var type: String? = null,
    var bizModel: BridgeBizModel? = null
)
