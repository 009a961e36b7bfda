/*
 * Request body of ApiComm.queryLimitInfo: the route's latitude/longitude points, in route order.
 */
package com.lorvonix.map.tencentsdk.api.rsp

/**
 * Limit-info query: the route's points, in order.
 */
data class LimitInfoReq(
    var points: MutableList<LimitInfoPoint> = arrayListOf()
)

data class LimitInfoPoint(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
