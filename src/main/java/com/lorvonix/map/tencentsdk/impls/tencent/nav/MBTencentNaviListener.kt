/*
 * Adapts callbacks from the Tencent drive observer into calls on an IMBAMapNaviListener, so code
 * written against that listener interface can run on Tencent navigation. Each overridden callback
 * does one of three things: it converts the Tencent model with a transform extension and forwards
 * the result, it maps a code to the listener's numeric form, or it does nothing. The listener is
 * held only weakly, so once it has been collected every callback silently drops. Route calculation
 * results arrive through two plain methods that are not observer overrides. Parallel-road status
 * is also written to the shared TencentNaviManager before it is forwarded.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import com.tencent.navix.api.model.NavDayNightStatus
import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavDriveRouteData
import com.tencent.navix.api.model.NavDriveRoutePlan
import com.tencent.navix.api.model.NavEnlargedMapInfo
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavGpsStatusInfo
import com.tencent.navix.api.model.NavIdleSectionInfo
import com.tencent.navix.api.model.NavLaneInfo
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavParallelRoadStatus
import com.tencent.navix.api.model.NavRecommendRouteInfo
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavTTSInfo
import com.tencent.navix.api.model.NavTTSMode
import com.tencent.navix.api.model.NavTollStationInfo
import com.tencent.navix.api.model.NavTrafficJamInfo
import com.tencent.navix.api.model.NavWaypoint
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviListener
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.tencent.transform.toMBAMapCalcRouteResult
import com.lorvonix.map.tencentsdk.tencent.transform.toMBAMapNaviParallelRoadStatus
import com.lorvonix.map.tencentsdk.tencent.transform.toMBCalculateRouteResult
import com.lorvonix.map.tencentsdk.tencent.transform.toMBMapLaneInfo
import com.lorvonix.map.tencentsdk.tencent.transform.toMBMapNaviLocation
import com.lorvonix.map.tencentsdk.tencent.transform.toMBNaviCongestionInfo
import com.lorvonix.map.tencentsdk.tencent.transform.toMBNaviInfo

import java.lang.ref.WeakReference

/**
 * 腾讯地图代理  将调用关系回调给高德
 */
class MBTencentNaviListener(listener: IMBAMapNaviListener) : SimpleNavigatorDriveObserver() {

    /**
     * Only a weak reference is kept, so the owner must hold the listener strongly elsewhere. After
     * collection, get() returns null and each callback below becomes a no-op.
     */
    private val weakListener = WeakReference(listener)

    /**
     * 当开始导航
     */
    override fun onDidStartNavigation() {
        // Every start is reported with the same fixed argument 1.
        weakListener.get()?.onStartNavi(1)
    }

    /**
     * 当结束导航
     */
    override fun onDidStopNavigation() {
        weakListener.get()?.onStopNavi()
    }

    /**
     * 即将到达终点
     */
    override fun onWillArriveDestination() {
        weakListener.get()?.onArriveDestination()
    }

    /**
     * 导航数据更新回调
     */
    override fun onNavDataInfoUpdate(data: NavDriveDataInfo?) {
        // A null data object yields a null info, and that null is still passed to the listener
        // rather than skipped.
        val info = data?.toMBNaviInfo()
        weakListener.get()?.onNaviInfoUpdate(info)
    }

    /**
     * 定位点更新
     */
    override fun onNavLocationInfoUpdate(locationInfo: NavLocationInfo?) {
        // As with the data update, a null location is forwarded as null instead of being dropped.
        val location = locationInfo?.toMBMapNaviLocation()
        weakListener.get()?.onLocationChange(location)
    }

    /**
     * 重算路线成功后触发
     */
    override fun onRerouteDidSucceed(reason: Int, navDriveRoutePlan: NavDriveRoutePlan?) {
        // Only calcRouteType is filled in; every other field keeps the defaults of a freshly
        // constructed result.
        val routePlanResult = MBAMapCalcRouteResult()
        // 将重算原因转换为算路类型
        when (reason) {
            // Reasons 4, 5 and 6 all collapse to type 7, and reasons 1 and 8 both give 1; for
            // example, reason 3 yields 12. Any reason outside 1 to 8 gives 0. The same table
            // appears in MBTencentNaviListenerWatcher, and the two must be kept in step.
            1 -> routePlanResult.calcRouteType = 1
            2 -> routePlanResult.calcRouteType = 4
            3 -> routePlanResult.calcRouteType = 12
            4 -> routePlanResult.calcRouteType =
                7
            5 -> routePlanResult.calcRouteType =
                7
            6 -> routePlanResult.calcRouteType =
                7
            7 -> routePlanResult.calcRouteType = 3
            8 -> routePlanResult.calcRouteType = 1
            else ->  routePlanResult.calcRouteType = 0
        }

        // The reroute is reported through the same listener method as a fresh route calculation,
        // distinguished only by calcRouteType.
        weakListener.get()?.onCalculateRouteSuccess(routePlanResult)
    }

    /**
     * 添加备选路线
     */
    override fun onAddAlternativeRoutes(routeList: MutableList<NavDriveRoute>?) {

    }

    /**
     * 删除备选路线
     */
    override fun onDeleteAlternativeRoutes(routeList: MutableList<String>?) {

    }

    /**
     * 重算路线失败
     */
    override fun onRerouteDidFail(reason: Int, error: NavError?) {

    }

    /**
     * 进入重算围栏
     */
    override fun onRerouteDidInFence(reason: Int) {

    }

    /**
     * 算路成功
     */
    override fun onRouteRequestDidSucceed(plan: NavDriveRoutePlan?) {

    }

    /**
     * 进入了空闲区间
     */
    override fun onEnterIdleSection(idleSectionInfo: NavIdleSectionInfo?) {

    }

    /**
     * 日夜状态变化
     */
    override fun onDayNightStatusChange(nightStatus: NavDayNightStatus?) {

    }

    /**
     * 返回播报的TTS
     */
    override fun onPlayTTS(ttsInfo: NavTTSInfo?) {
        // The base implementation runs first, and only then does the listener receive its two
        // calls.
        super.onPlayTTS(ttsInfo)
        // get() is called separately for each call, so if the listener is collected in between,
        // the text can be delivered without the ring. A null ttsInfo sends priority 0 with null
        // content.
        weakListener.get()
            ?.onGetNavigationText(ttsInfo?.priority ?: 0, ttsInfo?.content)
        // With a null ttsInfo or no beepType, the ring type falls back to 0.
        weakListener.get()
            ?.onPlayRing(ttsInfo?.beepType ?: 0)
    }

    /**
     * 显示放大图回调
     */
    override fun onShowEnlargedMap(navEnlargedMapInfo: NavEnlargedMapInfo?) {

    }

    /**
     * 隐藏放大图回调
     */
    override fun onHideEnlargedMap() {

    }

    /**
     * 返回当前正在使用的主路线id
     */
    override fun onMainRouteDidChange(routeId: String?, reason: Int) {
        // A null route id produces no callback at all.
        routeId?.apply {
            weakListener.get()?.onSelectRouteId(routeId)
        }

    }

    /***
     * GPS信号状态变化
     */
    override fun onGPSStatusChanged(gpsStatusInfo: NavGpsStatusInfo?) {
        // Both weak states map to 2 and both normal states map to 1. Anything else, including a
        // null gpsStatusInfo, maps to 0.
        var gpsStatus = 0
        when (gpsStatusInfo?.changeStatus) {
            NavGpsStatusInfo.ChangeStatus.LongTermGPSWeak,
            NavGpsStatusInfo.ChangeStatus.ShortTermGPSWeak -> {
                gpsStatus = 2
            }
            NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal,
            NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal -> {
                gpsStatus = 1
            }
            else -> {
                gpsStatus = 0
            }
        }

        // Only code 1 counts as a good signal, so both weak (2) and unknown (0) report
        // onGpsSignalWeak(true).
        weakListener.get()?.onGpsSignalWeak(gpsStatus != 1)
    }

    /**
     * 路线路况更新
     */
    override fun onUpdateRouteTraffic(trafficInfos: MutableList<NavDriveRouteData>?) {

    }

    /**
     * 收费站信息更新
     */
    override fun onTollStationInfoUpdate(tollStationInfo: NavTollStationInfo?) {

    }

    /**
     * 车道信息回调
     */
    override fun onWillShowLaneGuide(laneGuide: NavLaneInfo?) {
        // A null lane guide is forwarded to showLaneInfo as null lane info.
        val laneInfo = laneGuide?.toMBMapLaneInfo()
        weakListener.get()?.showLaneInfo(laneInfo)
    }

    /**
     * 车道线关闭
     */
    override fun onHideLaneGuide() {
        weakListener.get()?.hideLaneInfo()
    }

    /**
     * 经过途经点时回调
     */
    override fun onArriveWaypoint(waypoint: NavWaypoint?) {
        // Every waypoint arrival reports the same argument 1, whatever waypoint was reached.
        weakListener.get()?.onArrivedWayPoint(1)
    }

    /**
     * 周边路况更新
     */
    override fun onTrafficJamInfoUpdate(trafficJamInfo: NavTrafficJamInfo?) {
        // Congestion data is converted and forwarded as onUpdateTmcStatus; null input reaches the
        // listener as null.
        val info = trafficJamInfo?.toMBNaviCongestionInfo()
        weakListener.get()?.onUpdateTmcStatus(info)
    }

    /**
     * 推荐路线信息
     */
    override fun onRecommendRouteInfo(info: NavRecommendRouteInfo?) {

    }

    /**
     * 提示并开始重算
     */
    override fun onStartRerouting(reason: Int) {

    }

    /**
     * 播报模式更新
     */
    override fun onTtsModeChange(playMode: NavTTSMode?) {

    }

    /**
     * 计算新路线成功
     */
    fun onCalculateRouteSuccess(routeResult: NavRoutePlan<NavDriveRoute>?) {
        // Declared without override, so it runs only when called directly on this object. A null
        // plan forwards a null result.
        val result = routeResult?.toMBAMapCalcRouteResult()
        weakListener.get()?.onCalculateRouteSuccess(result)
    }

    /**
     * 计算新路线失败
     */
    fun onCalculateRouteFailure(error: NavError?) {
        // Also not an override. A null error converts to a null result that is still forwarded as
        // a failure.
        val result = error?.toMBCalculateRouteResult()
        weakListener.get()?.onCalculateRouteFailure(result)
    }

    /**
     * 平行路状态更新
     */
    override fun onUpdateParallelRoad(status: NavParallelRoadStatus?) {
        // The raw status is stored on the shared TencentNaviManager before the listener check. It
        // therefore updates even when the listener is gone, and a null status clears the stored
        // value.
        TencentNaviManager.navParallelRoadStatus = status
        weakListener.get()?.onUpdateParallelRoad(status?.toMBAMapNaviParallelRoadStatus())
    }
}
