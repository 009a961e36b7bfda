/*
 * Holds two MBLatLng lists and one string list, each nullable but starting as empty.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.fta

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

data class FtaRoutePathProperty(
        var coordList: List<MBLatLng>? = ArrayList(),
        var rarefyCoordList: List<MBLatLng>? = ArrayList(),
        var geoHashPoint: List<String>? = ArrayList()
)
