/*
 * Holds one navigation route request: start and end points, an ordered mutable list of waypoints,
 * a vehicle description, a strategy code (default 10), a multiple-route flag (default true), a
 * business model and a request uid. Every property is mutable and has a default, so an empty
 * instance can be built and filled in field by field; `BridgeRspNavIndependent` has a field of the
 * same uid name.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

import com.wlqq.phantom.plugin.amap.service.bean.bridge.BridgeNaviPoi
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel

data class BridgeReqNavIndependent(
    var startPoi: BridgeNaviPoi? = null,
    var wayPois: MutableList<BridgeNaviPoi> = arrayListOf(),
    var endPoi: BridgeNaviPoi? = null,
    var vehicle: BridgeVehicleInfo? = null,
    var strategy: Int = 10,
    var multipleRoute: Boolean = true,
    var bridgeBizModel: BridgeBizModel? = null,
    var independentReqUid: String? = null
)
