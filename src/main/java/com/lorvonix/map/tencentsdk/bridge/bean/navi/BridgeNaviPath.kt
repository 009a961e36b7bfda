/*
 * Holds one navigation route's summary as a mutable bean: length, time, toll and road-type totals,
 * plus nullable lists of restrictions, guide groups and traffic lights. Every field has a default,
 * so an instance can be built empty and filled afterwards.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviForbiddenInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviRouteGuideGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapRestrictionInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBTruckRestrictionInfo

data class BridgeNaviPath @JvmOverloads constructor(
    var allLength: Int = 0,// 路径长度

    var allTime: Int = 0,// 路径时间

    var cityAdcodeList: IntArray? = null,// 省市区县编码

    var truckRestrictionInfos: List<MBTruckRestrictionInfo>? = null,// 禁行信息列表

    var limitStatus: Int = 0,// 限行状态

    var forbiddenInfos: List<MBAMapNaviForbiddenInfo>? = null,

    var guideGroups: List<MBAMapNaviRouteGuideGroup>? = null,

    var labelId: String? = null, // ID

    var labels: String? = null, // 该条路径的标签

    var lightList: List<MBNaviLatLng>? = null,// 红绿灯信息


    var lightListCount: Int = 0,

    var pathId: Long = 0,

    var restrictionInfo: MBAMapRestrictionInfo? = null, // 限行信息

    var tollCost: Int = 0, // 收费费用

    var tollWayLength: Int = 0,

    var totalHighwayLength: Int = 0, // 高速公路总长度

    var nationalLength: Int = 0, // 国道总长度

    var tunnelLength: Int = 0, // 隧道总长度

    var tunnelCount: Int = 0, // 隧道总数

    var congestionLength: Int = 0, // 长距离拥堵
)
