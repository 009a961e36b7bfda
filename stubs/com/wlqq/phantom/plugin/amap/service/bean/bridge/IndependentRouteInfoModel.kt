// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the request behind a stored independent route (request time in ms).
package com.wlqq.phantom.plugin.amap.service.bean.bridge

import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData

class IndependentRouteInfoModel(
    var reqTime: Long = 0,
    var strategy: Int = 0,
    var settingData: MBNaviSettingData? = null,
    var startPoi: BridgeNaviPoi? = null,
    var endPoi: BridgeNaviPoi? = null,
    var wayPois: List<BridgeNaviPoi>? = null
)
