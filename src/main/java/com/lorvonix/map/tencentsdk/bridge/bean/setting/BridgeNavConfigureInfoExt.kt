package com.lorvonix.map.tencentsdk.bridge.bean.setting

import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.lorvonix.map.tencentsdk.api.rsp.ReqNavConfigureInfo

fun BridgeReqNavConfigureInfo.toReqNavConfigureInfo(): ReqNavConfigureInfo =
    ReqNavConfigureInfo(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway)

/**
 * The flags become the preference bits of strategyConvert (1, 4, 2, 8); MBNaviSettingData decodes
 * its flags from the preference.
 */
fun BridgeReqNavConfigureInfo.toMBNaviSettingData(): MBNaviSettingData = MBNaviSettingData().apply {
    setDefaultPreference(
        (if (avoidCongestion) 1 else 0) +
                (if (avoidHighway) 4 else 0) +
                (if (avoidCost) 2 else 0) +
                (if (prioritiseHighway) 8 else 0)
    )
}

fun MBNaviSettingData?.toBridgeRspNavConfigureInfo(): BridgeRspNavConfigureInfo? = this?.let {
    BridgeRspNavConfigureInfo(it.isAvoidCongestion, it.isNoHighWay, it.isAvoidCharge, it.isHightWay)
}
