/*
 * Holds one sub-POI entry as a mutable data class whose fields all have defaults, so it can be
 * built empty and filled in later.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.search

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

data class BridgeSubPoiItem(
    var distance: Int = 0,
    var location: MBLatLng? = null,
    var poiId: String? = "",
    var address: String? = "",
    var subName: String? = "",
    var sname: String? = "",
    var subType: String? = "",
    var name: String? = "",
)
