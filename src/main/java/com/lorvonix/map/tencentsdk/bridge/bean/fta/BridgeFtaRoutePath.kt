/*
 * Carries one planned route's figures as a mutable data class: totals for distance, time, tolls
 * and traffic lights, lengths per road type, and its guidance and restriction lists.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.fta

import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBTruckRestrictionInfo

data class BridgeFtaRoutePath @JvmOverloads constructor(

    /**
     * 间距
     */
    var allLength: Int = 0,

    /**
     * 预计耗时
     */
    var allTime: Int = 0,

    /**
     * 城市编码
     */
    var cityAdcodeList: IntArray? = null,

    /**
     * 标签
     */
    var labels: String? = null,

    /**
     * 经过红绿灯的数量
     */
    var lightListCount: Int = 0,

    /**
     * 路线 id
     */
    var pathId: Long = 0,

    /**
     * 过路费
     */
    var tollCost: Int = 0,

    /**
     * 指引组
     */
    var guideGroups: List<BridgeFtaRouteGuideGroup>? = null,

    /**
     * 限制信息
     */
    var forbiddenInfos: List<BridgeFtaForbiddenInfo>? = null,

    var truckRestrictionInfos:List<MBTruckRestrictionInfo>? = null,

    /**
     * 限制状态
     */
    var limitStatus: Int = 0,

    /**
     * 收费路段长度
     */
    var tollWayLength: Int = 0,
    var totalHighwayLength: Int = 0,
    var nationalLength: Int = 0,
    var tunnelLength: Int = 0,
    var tunnelCount: Int = 0,
    var congestionLength: Int = 0,
    var experienceRouteID :String? = null

)
