/*
 * Holds one search suggestion in a bridge shape and builds it from a Tencent SuggestionData. The
 * mapping copies id, title, district, address and adcode straight across and converts the
 * coordinate only when it is present.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.search

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.toBridgeLatLng
import com.tencent.lbssearch.`object`.result.SuggestionResultObject

/**
 * Location is the only nullable value filled from the source; it stays null when the suggestion
 * carried no coordinate.
 */
data class BridgeRspTip(
    var uid: String,
    var name: String,
    var district: String,
    var address: String,
    var location: BridgeLatLng?,
    var gdAdcode: String,
    var sensitiveHandleResultCode: Int = 0,
    var sensitiveHandleResultDesc: String? = null,
)

/**
 * 将 tencent 采集回来的 SuggestionResultObject.SuggestionData
 * 转换为 sdk桥接数据结构：BridgeRspTip
 */
fun SuggestionResultObject.SuggestionData.toBridgeRspTip(): BridgeRspTip {
    return BridgeRspTip(
        uid = this.id,
        name = this.title,
        district = this.district,
        address = this.address,
        location = this.latLng?.toBridgeLatLng(),
        gdAdcode = this.adcode,
        sensitiveHandleResultCode = 0, //这个字段在腾讯未返回
        sensitiveHandleResultDesc = null, //这个字段在腾讯未返回
    )
}
