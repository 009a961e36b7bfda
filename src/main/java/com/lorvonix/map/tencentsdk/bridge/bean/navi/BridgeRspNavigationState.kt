/*
 * Carries three integer state codes (navigation, page, source), each defaulting to 0.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeRspNavigationState(
    var navState: Int = 0,
    var pageState: Int = 0,
    var source: Int = 0
)
