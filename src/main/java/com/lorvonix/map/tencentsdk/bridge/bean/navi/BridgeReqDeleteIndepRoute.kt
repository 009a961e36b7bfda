/*
 * Wraps one nullable independentReqUid string, which stays null until a caller sets it.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeReqDeleteIndepRoute(
    var independentReqUid: String? = null
)
