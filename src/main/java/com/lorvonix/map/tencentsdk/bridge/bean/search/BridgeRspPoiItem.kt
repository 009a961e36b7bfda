/*
 * Holds one place result as a mutable data class, and BridgeRspPoiSearch.pois collects these.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.search

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

/**
 * Only location lacks a default, so every constructor call must pass it, even as null; distance
 * defaults to -1 when not given.
 */
data class BridgeRspPoiItem(
    var distance: Int = -1,
    var uid: String? = null,
    var name: String? = null,
    var district: String? = null,
    var address: String? = null,
    var location: BridgeLatLng?,
    var province: String? = null,
    var city: String? = null,
    var type: String? = null,
    var typecode: String? = null,
    var subPOIs: MutableList<BridgeSubPoiItem>? = null,
    var sensitiveHandleResultCode: Int = 0,
    var sensitiveHandleResultDesc: String? = null
)
