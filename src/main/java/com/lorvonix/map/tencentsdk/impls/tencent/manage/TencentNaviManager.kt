/*
 * Keeps one Tencent drive navigator per process, attaches a shared listener to it and tracks
 * navigation state, elapsed time and distance covered. Callers get the navigator through
 * getAmapNavi, which fetches it from NavigatorZygote on every call, registers naviWatcher whenever
 * the returned instance changes and supplies a default TTS player if none is set. The watcher sets
 * isInNavi on start and clears it on stop or arrival, reporting elapsed time from naviInfoData.
 * Navigation settings are stored as JSON in MMKV under a single key.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.manage

import com.google.gson.Gson
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavParallelRoadStatus
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.tts.DefaultTTSPlayer
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviLocation
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviState
import com.lorvonix.map.tencentsdk.impls.tencent.nav.MBTencentNaviListenerWatcher
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.MapUtils
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil
import com.lorvonix.map.tencentsdk.util.mmkv.MMKVUtil

/**
 * Description: 腾讯导航单例管理
 */
object TencentNaviManager {
    /**
     * Holds the navigator seen on the previous call, so the watcher is registered once per
     * navigator instance rather than on every call.
     */
    @JvmStatic
    private var lastTencentNaviInstance: NavigatorDrive? = null

    @JvmStatic
    var lastLocation: MBAMapNaviLocation? = null
    @JvmStatic
    var totalDistance = 0f //导航总计骑行距离

    @JvmStatic
    @Synchronized
    fun getAmapNavi(): NavigatorDrive {
        val currentTencentNavi: NavigatorDrive =
            NavigatorZygote.with(MapContextUtil.getContext()).navigator(NavigatorDrive::class.java)
        if (lastTencentNaviInstance == null) {
            lastTencentNaviInstance = currentTencentNavi
            currentTencentNavi.registerObserver(
                naviWatcher
            )
        } else if (lastTencentNaviInstance != currentTencentNavi) {
            lastTencentNaviInstance = currentTencentNavi
            currentTencentNavi.registerObserver(
                naviWatcher
            )
            TrackerUtil.trackerError("AMapNavi单例对象被销毁", "AMapNavi单例对象被销毁", null)
        }
        // A default player is installed only when the navigator has no TTS player yet, so an
        // existing player is kept.
        if (currentTencentNavi.getTTSPlayer() == null) {
            LogUtil.logeDebug("tencentNav.setTTs", "tencent_map")
            currentTencentNavi.setTTSPlayer(DefaultTTSPlayer())
        }
        return currentTencentNavi
    }

    private val naviWatcher: MBTencentNaviListenerWatcher =
        object : MBTencentNaviListenerWatcher() {
            override fun onDidStartNavigation() {
                super.onDidStartNavigation()
                isInNavi = true
            }

            // The event is tracked before isInNavi is cleared and before the superclass handler
            // runs.
            override fun onDidStopNavigation() {
                TrackerUtil.trackerHubble(
                    "MBAMapNav",
                    "stopNavi_" + mbaMapNaviState.naviSourceType,
                    naviElapsedTime().toDouble(),
                    null,
                    naviInfoData?.bizModel
                )
                isInNavi = false
                super.onDidStopNavigation()
            }

            override fun onWillArriveDestination() {
                TrackerUtil.trackerHubble(
                    "MBAMapNav",
                    ("arriveDestination_"
                            + mbaMapNaviState.naviSourceType),
                    naviElapsedTime().toDouble(),
                    null,
                    naviInfoData?.bizModel
                )
                isInNavi = false
                super.onWillArriveDestination()
            }

            // Converts the SDK location and adds the step distance only when navigation is active
            // and both the previous and current fixes have coordinates.
            override fun onNavLocationInfoUpdate(location: NavLocationInfo?) {
                super.onNavLocationInfoUpdate(location)
                val mbLocation = if (location != null) {
                    NaviTransformUtil.toMBMapNaviLocation(location)
                } else null

                if (isInNavi && lastLocation != null && lastLocation?.coord != null && mbLocation?.coord != null
                ) {
                    val distance = MapUtils.calculateLineDistance(
                        MBLatLng(
                            lastLocation?.coord?.latitude ?: 0.0,
                            lastLocation?.coord?.longitude ?: 0.0
                        ),
                        MBLatLng(
                            mbLocation.coord?.latitude ?: 0.0,
                            mbLocation.coord?.longitude ?: 0.0
                        )
                    )
                    totalDistance += distance
                }
                // Assigned even when mbLocation is null, so for fixes A, null, B the A-to-B step
                // is never added.
                lastLocation = mbLocation
            }
        }

    /**
     * 本次导航耗费的时间
     */
    private fun naviElapsedTime(): Long {
        // If naviInfoData is null the start is taken as 0, so the result equals the current epoch
        // milliseconds.
        return System.currentTimeMillis() - (naviInfoData?.startNaviTime ?: 0L)
    }

    @Volatile
    @JvmStatic
    var isInNavi = false //是否正在导航，从开始导航到结束导航这段时间内为true

    /**
     * Its naviSourceType is appended to the names of the stop and arrival tracking events.
     */
    @Volatile
    var mbaMapNaviState =
        MBAMapNaviState() //导航进行时状态
    @Volatile
    var naviInfoData: NaviInfoData? = null //记录一次导航进行时的相关数据。

    @Volatile
    var navParallelRoadStatus: NavParallelRoadStatus? = null //导航算路是否支持高架/地面切换

    // ------------------------------------导航设置-------------------------------------------

    /**
     * 获取导航设置
     */
    fun getNaviSetting(): MBNaviSettingData {
        // Reads the JSON written by setNaviSetting under the same key.
        val naviSettingData = MMKVUtil.mmkvStorage("default")["nav_mb_navi_setting_data_key", String::class.java]
        var mbNaviSettingData: MBNaviSettingData? = null
        try {
            if (naviSettingData != null) mbNaviSettingData = Gson().fromJson(naviSettingData, MBNaviSettingData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns a fresh default when nothing is stored or the JSON fails to parse, so callers
        // never receive null.
        if (mbNaviSettingData == null) mbNaviSettingData = MBNaviSettingData()
        return mbNaviSettingData
    }

    /**
     * 保存导航设置
     */
    fun setNaviSetting(mbNaviSettingData: MBNaviSettingData) {
        // Serialises with JsonUtil, while getNaviSetting parses with Gson, under the same key.
        MMKVUtil.mmkvPut(
            key = "nav_mb_navi_setting_data_key",
            value = JsonUtil.toJson(mbNaviSettingData)
        )
    }
}
