/*
 * Carries one restriction point with its location, road name, restriction type, time and vehicle
 * description.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.fta

/**
 * No defaults here, so callers must pass all six values, nulls included.
 */
data class BridgeFtaForbiddenInfo(
        //车型描述
        var carTypeDesc: String?,
        //时间描述
        var forbiddenTime: String?,
        //限制区域类型
        var forbiddenType: Int,
        //限行点纬度
        var latitude: Double,
        //限行点经度
        var longitude: Double,
        //道路名称
        var roadName: String?
)
