package com.lorvonix.map.tencentsdk.impls.tencent.manage

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo

/**
 * Description: 记录导航信息辅助类
 */
data class NaviInfoData(
    var carInfo: MBVehicleInfo?,
    var bizModel: MBBizModel?,
    var startNaviTime: Long = System.currentTimeMillis()
)
