package com.lorvonix.map.tencentsdk.bridge.bean.search

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

/**
 * Around search: location and radius (metres) are required, the rest narrows the search.
 */
data class BridgeReqAroundSearch(
    var location: BridgeLatLng? = null,
    var radius: Int? = null,
    var keywords: String? = null,
    var city: String? = null,
    var types: String? = null,
    var sortrule: Int = 0,
    var offset: Int = 20,
    var page: Int = 1,
    var bizModel: BridgeBizModel? = null
)
