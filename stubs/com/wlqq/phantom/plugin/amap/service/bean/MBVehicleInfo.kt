// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the vehicle a route is planned for (carType "1" = truck; sizes in metres, weights in tonnes).
package com.wlqq.phantom.plugin.amap.service.bean

class MBVehicleInfo(
    var carType: String? = null,
    var isRestriction: Boolean = false,
    var plateNumber: String? = null,
    var height: Float = 0f,
    var width: Float = 0f,
    var length: Float = 0f,
    var weight: Float = 0f,
    var axisCount: Int = 0
)
