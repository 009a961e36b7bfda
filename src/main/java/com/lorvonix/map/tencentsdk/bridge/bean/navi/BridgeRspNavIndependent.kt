/*
 * Pairs a navigation path group with a request uid; both default to null.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeRspNavIndependent(
    var mbaMapNaviPathGroup: BridgeNaviPathGroup? = null,
    var independentReqUid: String? = null
)
