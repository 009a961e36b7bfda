package com.lorvonix.map.tencentsdk.bridge.bean.utils

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

data class BridgeReqCalculateLineDistance(
    var fromLocation: BridgeLatLng? = null,
    var toLocation: BridgeLatLng? = null,
    var bizModel: BridgeBizModel? = null
)
