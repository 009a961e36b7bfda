package com.lorvonix.map.tencentsdk.bridge.bean.search

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

/**
 * A missing coordinate is kept as a null location; the sensitive-handling fields default to code 0
 * and a null description.
 */
data class BridgeRspTip(
    var uid: String,
    var name: String,
    var district: String,
    var address: String,
    var location: BridgeLatLng?,
    var gdAdcode: String,
    var sensitiveHandleResultCode: Int = 0,
    var sensitiveHandleResultDesc: String? = null,
)
