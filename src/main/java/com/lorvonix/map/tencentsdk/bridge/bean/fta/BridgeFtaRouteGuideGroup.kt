/*
 * Describes one guidance group along a route.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.fta

data class BridgeFtaRouteGuideGroup @JvmOverloads constructor(
        //引导组的长度
        var groupLen: Int,
        //引导组名称
        var groupName: String?,
        //引导组内红绿灯，没有红绿灯时为0
        var groupTrafficLightsCount: Int = 0,
        //该组的描述
        var description: String? = null
)
