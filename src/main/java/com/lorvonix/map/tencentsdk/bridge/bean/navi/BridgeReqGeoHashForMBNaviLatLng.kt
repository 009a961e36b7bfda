/*
 * Carries a non-null list of MBLatLng points that starts out empty.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

data class BridgeReqGeoHashForMBNaviLatLng(
    var points: List<MBLatLng> = ArrayList()
)
