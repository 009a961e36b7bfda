package com.lorvonix.map.tencentsdk.bridge.bean.setting

import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.lorvonix.map.tencentsdk.api.rsp.ReqNavConfigureInfo
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil

fun BridgeReqNavConfigureInfo.toReqNavConfigureInfo(): ReqNavConfigureInfo =
    ReqNavConfigureInfo(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway)

/**
 * The flags become a preference through the navigator's strategyConvert; MBNaviSettingData decodes
 * its flags from the preference.
 */
fun BridgeReqNavConfigureInfo.toMBNaviSettingData(): MBNaviSettingData = MBNaviSettingData().apply {
    defaultPreference =
        IndepCalculateRouteUtil.getAMapNavi(null).strategyConvert(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway)
}

fun MBNaviSettingData?.toBridgeRspNavConfigureInfo(): BridgeRspNavConfigureInfo? = this?.let {
    BridgeRspNavConfigureInfo(it.isAvoidCongestion, it.isNoHighWay, it.isAvoidCharge, it.isHightWay)
}
