package com.lorvonix.map.tencentsdk.bridge.bean.fta

import com.tencent.lbssearch.RoutePlanResult

/**
 * Both fields default to null, so a bare instance carries no path group.
 */
data class BridgeRspFtaCalculateRoute(
    var ftaRoutePathGroup: BridgeFtaRoutePathGroup? = null,
    var independentReqUid: String? = null
)

/**
 * Route search paths become fta paths numbered from 0, the first one being the main path; times
 * are in seconds.
 */
fun RoutePlanResult.toBridgeRspFtaCalculateRoute(independentReqUid: String?) = BridgeRspFtaCalculateRoute(
    BridgeFtaRoutePathGroup(paths.mapIndexed { index, path ->
        BridgeFtaRoutePath(
            allLength = path.distance.toInt(),
            allTime = (path.duration * 60).toInt(),
            pathId = index.toLong()
        )
    }),
    independentReqUid
)
