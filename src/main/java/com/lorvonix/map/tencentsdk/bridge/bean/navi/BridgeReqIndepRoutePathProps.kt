/*
 * Pairs a nullable request id and a pathId (default 0) with a mutable string list.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeReqIndepRoutePathProps(
    var independentReqUid: String? = null,
    var pathId: Long = 0,
    var propertys: MutableList<String>? = ArrayList()
)
