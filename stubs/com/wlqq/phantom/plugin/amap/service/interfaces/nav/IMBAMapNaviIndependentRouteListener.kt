// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the observer of an independent route calculation.
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup

interface IMBAMapNaviIndependentRouteListener {
    fun onIndependentCalculateSuccess(group: MBAMapNaviPathGroup?)
    fun onIndependentCalculateFail(result: MBAMapCalcRouteResult?)
}
