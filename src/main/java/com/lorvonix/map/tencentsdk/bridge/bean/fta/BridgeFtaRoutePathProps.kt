package com.lorvonix.map.tencentsdk.bridge.bean.fta

/**
 * pathId is the String key of the stored fta path; propertys names what to return.
 */
data class BridgeFtaRoutePathProps(
    var independentReqUid: String? = null,
    var pathId: String? = null,
    var propertys: MutableList<String>? = ArrayList()
)
