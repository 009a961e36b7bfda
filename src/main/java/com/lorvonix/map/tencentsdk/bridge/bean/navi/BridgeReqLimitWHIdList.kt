/*
 * Pairs a nullable independentReqUid with a pathId that defaults to 0.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeReqLimitWHIdList(
    var independentReqUid: String? = null,
    var pathId: Long = 0
)
