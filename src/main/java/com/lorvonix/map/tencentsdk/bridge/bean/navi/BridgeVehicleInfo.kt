package com.lorvonix.map.tencentsdk.bridge.bean.navi

import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo

/**
 * The vehicle as the page sends it. carType "1" is a truck; sizes in metres, weights in tonnes.
 */
data class BridgeVehicleInfo(
    var carType: String? = null,
    var plateNumber: String? = null,
    var isRestriction: Boolean = false,
    var height: Float = 0f,
    var width: Float = 0f,
    var length: Float = 0f,
    var weight: Float = 0f,
    var axisCount: Int = 0
)

fun BridgeVehicleInfo.toMBVehicleInfo(): MBVehicleInfo =
    MBVehicleInfo(carType, isRestriction, plateNumber, height, width, length, weight, axisCount)
