/*
 * Observes Tencent drive navigation for diagnostics and shared state, never notifying a listener.
 * It converts callback data with the same transform extensions as MBTencentNaviListener, then logs
 * it, sends tracker events or updates the driving flags in TencentNaviManager.mbaMapNaviState. The
 * private log helper throttles high-frequency callbacks through per-method counters held in
 * logCountMap. The last converted location is cached so that later TTS reports can carry the
 * coordinate where the prompt played. The class is open, so subclasses can override individual
 * callbacks.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavDriveRoutePlan
import com.tencent.navix.api.model.NavEnlargedMapInfo
import com.tencent.navix.api.model.NavGpsStatusInfo
import com.tencent.navix.api.model.NavLaneInfo
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavTTSInfo
import com.tencent.navix.api.model.NavTrafficJamInfo
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviLocation
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.tencent.transform.toMBMapLaneInfo
import com.lorvonix.map.tencentsdk.tencent.transform.toMBMapNaviLocation
import com.lorvonix.map.tencentsdk.tencent.transform.toMBNaviCongestionInfo
import com.lorvonix.map.tencentsdk.tencent.transform.toMBNaviInfo
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil

/**
 * 腾讯地图导航 监听回调
 * 利用父类的空实现，只重写必要的方法，减少不必要的日志打印
 */
open class MBTencentNaviListenerWatcher : SimpleNavigatorDriveObserver() {

    /**
     * Null until the first location update, then overwritten on every update, including with null.
     * Only onPlayTTS reads it.
     */
    private var lastLocation: MBAMapNaviLocation? = null
    /**
     * Counts are kept per methodName string, so each throttled callback advances its own counter
     * independently of the others.
     */
    private val logCountMap = mutableMapOf<String, Int>()

    /**
     * 仅仅打印日志用，不发送logger，通过日志获取必要的诊断信息
     * @param methodName String
     * @param params String?
     * @param result String?
     * @param interval Int 大于1时，同一方法每调用interval次才打印一次
     */
    private fun log(methodName: String, params: String? = null, result: String? = null, interval: Int = 0) {
        // Any exception thrown while logging is printed and swallowed, so a logging failure does
        // not propagate into the navigation callback.
        try {
            // An interval of 0 or 1 logs every call.
            if (interval <= 1) {
                LogUtil.logAB(this, null, methodName, params, result)
            } else {
                val count = logCountMap[methodName] ?: 0
                // The counter starts at 0, so the interval-th call logs and resets it. For example,
                // with interval = 10, calls 1 to 9 raise the count to 9 and call 10 logs.
                if (count % interval == interval - 1) {
                    LogUtil.logAB(this, null, methodName, params, result)
                    logCountMap[methodName] = 0
                } else {
                    logCountMap[methodName] = count + 1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当开始导航
     */
    override fun onDidStartNavigation() {
        // Start only logs; no shared state is changed.
        log("onStartNavi")
    }

    /**
     * 当结束导航
     */
    override fun onDidStopNavigation() {
        // Stopping clears both driving flags on the shared state but writes no log line.
        TencentNaviManager.mbaMapNaviState.naviDriving = false
        TencentNaviManager.mbaMapNaviState.naviBackDriving = false
    }

    /**
     * 即将到达终点
     */
    override fun onWillArriveDestination() {
        // The flags are cleared as soon as arrival is announced, not only when navigation stops.
        TencentNaviManager.mbaMapNaviState.naviDriving = false
        TencentNaviManager.mbaMapNaviState.naviBackDriving = false
        log("onArriveDestination")
    }

    /**
     * 导航数据更新回调
     */
    override fun onNavDataInfoUpdate(data: NavDriveDataInfo?) {
        // The conversion runs on every update, even though the log line below is throttled.
        val info = data?.toMBNaviInfo()
        // With interval 10, one line is logged per ten data updates.
        log(
            "onNaviInfoUpdate",
            "iconType = ${info?.iconType}, currentRoadName = ${info?.currentRoadName}, pathRetainDistance = ${info?.pathRetainDistance}, pathRetainTime = ${info?.pathRetainTime}",
            interval = 10
        )
    }

    /**
     * 定位点更新
     */
    override fun onNavLocationInfoUpdate(location: NavLocationInfo?) {
        // The cache is updated on every call before throttling, so onPlayTTS sees the newest
        // location even when this line is not logged. Interval 100 logs one call in a hundred.
        lastLocation = location?.toMBMapNaviLocation()
        log("onLocationChange", "locationType = ${lastLocation?.locationType}, coord = {${lastLocation?.coord?.latitude}, ${lastLocation?.coord?.longitude}}", interval = 100)
    }

    /**
     * 重算路线成功后触发
     */
    override fun onRerouteDidSucceed(reason: Int, navDriveRoutePlan: NavDriveRoutePlan?) {
        val routePlanResult = MBAMapCalcRouteResult()
        // 将重算原因转换为算路类型
        when (reason) {
            // This is the same reason-to-type table as in MBTencentNaviListener; for example,
            // reason 5 gives 7 and unknown reasons give 0.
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
            else -> routePlanResult.calcRouteType = 0
        }

        // Reroutes are logged and tracked under the same names as onCalculateRouteSuccess, so in
        // logs and tracking the two differ only in the serialized content.
        log("onCalculateRouteSuccess", "routeResult = ${JsonUtil.toJson(routePlanResult)}")
        TrackerUtil.trackerPVSuccess(
            eventType = "routePlan",
            content = "amap_nav_onCalculateRouteSuccess",
            extra = mutableMapOf("mb_map_extra" to JsonUtil.toJsonFilter(routePlanResult))
        )
    }

    /**
     * 返回当前正在使用的主路线id
     */
    override fun onMainRouteDidChange(routeId: String?, reason: Int) {
        // A null route id is not logged.
        routeId?.apply {
            log("onSelectRouteId", "routeId = $routeId")
        }
    }

    /**
     * Uses the same classification as MBTencentNaviListener: weak states give 2, normal states
     * give 1 and anything else, including null, gives 0.
     */
    override fun onGPSStatusChanged(gpsStatusInfo: NavGpsStatusInfo?) {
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

        // The logged isWeak value is the numeric code 0, 1 or 2 rather than a boolean, and 1 means
        // a normal signal.
        log("onGpsSignalWeak", "isWeak = $gpsStatus")
    }

    /**
     * 车道信息回调
     */
    override fun onWillShowLaneGuide(laneGuide: NavLaneInfo?) {
        val laneInfo = laneGuide?.toMBMapLaneInfo()
        log("showLaneInfo", "aMapLaneInfo = ${JsonUtil.toJson(laneInfo)}")
    }

    /**
     * 车道线关闭
     */
    override fun onHideLaneGuide() {
        log("hideLaneInfo")
    }

    /**
     * 播报文本回调
     */
    override fun onPlayTTS(ttsInfo: NavTTSInfo?) {
        // Logged on every prompt without throttling, together with the cached coordinate from
        // lastLocation, which is null before any location update.
        LogUtil.logABV2(this, "onPlayTTS", JsonUtil.toJson(lastLocation?.coord), JsonUtil.toJson(ttsInfo))
        // The tracker event is sent only when ttsInfo is non-null.
        ttsInfo?.apply {
            TrackerUtil.trackerHubble(
                "MBTencentNaviListenerWatcher",
                "onPlayTTS",
                extra = mutableMapOf("location" to JsonUtil.toJson(lastLocation?.coord), "ttsInfo" to JsonUtil.toJson(ttsInfo)))
        }
    }

    /**
     * 周边路况更新
     */
    override fun onTrafficJamInfoUpdate(trafficJamInfo: NavTrafficJamInfo?) {
        val naviCongestionInfo = trafficJamInfo?.toMBNaviCongestionInfo()
        log("onUpdateTmcStatus", "naviCongestionInfo = ${JsonUtil.toJson(naviCongestionInfo)}")
    }

    /**
     * 计算新路线成功
     */
    fun onCalculateRouteSuccess(routeResult: NavRoutePlan<NavDriveRoute>?) {
        // Unlike the reroute path, this serializes the raw Tencent plan rather than a converted
        // result.
        log("onCalculateRouteSuccess", "routeResult = ${JsonUtil.toJson(routeResult)}")

        TrackerUtil.trackerPVSuccess(
            eventType = "routePlan",
            content = "amap_nav_onCalculateRouteSuccess",
            extra = mutableMapOf("mb_map_extra" to JsonUtil.toJsonFilter(routeResult))
        )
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

}
