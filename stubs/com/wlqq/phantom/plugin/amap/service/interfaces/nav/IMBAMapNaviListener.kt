// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the navigation listener the host registers.
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapLaneInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviLocation
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviParallelRoadStatus
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviCongestionInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviInfo

interface IMBAMapNaviListener {
    fun onStartNavi(type: Int)
    fun onStopNavi()
    fun onArriveDestination()
    fun onNaviInfoUpdate(info: MBNaviInfo?)
    fun onLocationChange(location: MBAMapNaviLocation?)
    fun onCalculateRouteSuccess(result: MBAMapCalcRouteResult?)
    fun onCalculateRouteFailure(result: MBAMapCalcRouteResult?)
    fun onGetNavigationText(priority: Int, text: String?)
    fun onPlayRing(type: Int)
    fun onSelectRouteId(routeId: String?)
    fun onGpsSignalWeak(isWeak: Boolean)
    fun showLaneInfo(info: MBAMapLaneInfo?)
    fun hideLaneInfo()
    fun onArrivedWayPoint(index: Int)
    fun onUpdateTmcStatus(info: MBNaviCongestionInfo?)
    fun onUpdateParallelRoad(status: MBAMapNaviParallelRoadStatus?)
}
