// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the navigator (route planning and turn-by-turn navigation).
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

import android.content.Context
import android.location.Location
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi

interface IMBAMapNav {
    fun getVersion(): String
    fun setTtsPlaying(playing: Boolean)
    fun isTtsPlaying(): Boolean
    /** Strategy bits: 1 avoid congestion, 2 avoid toll, 4 avoid highway, 8 prefer highway. */
    fun strategyConvert(avoidCongestion: Boolean, avoidHighway: Boolean, avoidCost: Boolean, prioritiseHighway: Boolean): Int
    fun destroy()
    fun startNavi(naviType: Int, naviSourceType: Int): Boolean
    fun startNaviWithPath(naviType: Int, pathGroup: MBAMapNaviPathGroup?): Boolean
    fun startNaviWithPath(naviType: Int, pathGroup: MBAMapNaviPathGroup?, naviSourceType: Int): Boolean
    fun startNaviWithPath(naviType: Int, independentReqUid: String, pathId: Long, naviSourceType: Int): Boolean
    fun pauseNavi()
    fun stopNavi()
    fun resumeNavi()
    fun readNaviInfo(): Boolean
    fun readTrafficInfo(frontDistance: Int): Boolean
    fun calculateDriveRoute(from: List<MBNaviLatLng>?, to: List<MBNaviLatLng>?, wayPoints: List<MBNaviLatLng>?, strategy: Int): Boolean
    fun calculateDriveRoute(to: List<MBNaviLatLng>?, wayPoints: List<MBNaviLatLng>?, strategy: Int): Boolean
    fun calculateDriveRoute(fromPoi: MBNaviPoi?, toPoi: MBNaviPoi?, wayPoints: List<MBNaviPoi>?, strategy: Int): Boolean
    fun setCarInfo(carInfo: MBVehicleInfo?)
    fun reCalculateRoute(strategy: Int): Boolean
    fun getNaviPath(): MBAMapNaviPath?
    fun getNaviPaths(): MutableMap<Int, MBAMapNaviPath>?
    fun setEmulatorNaviSpeed(speed: Int)
    fun addAMapNaviListener(listener: IMBAMapNaviListener?)
    fun removeAMapNaviListener(listener: IMBAMapNaviListener?)
    fun startGPS(): Boolean
    fun stopGPS(): Boolean
    fun startAimlessMode(aimlessMode: Int)
    fun stopAimlessMode()
    fun selectRouteId(id: Int): Boolean
    fun isGpsReady(): Boolean
    fun setBroadcastMode(mode: Int): Boolean
    fun switchParallelRoad(parallelType: Int)
    fun getIsUseExtraGPSData(): Boolean
    fun setIsUseExtraGPSData(isUseExtraData: Boolean)
    fun setExtraGPSData(type: Int, location: Location?)
    fun setUseInnerVoice(isUseInnerVoice: Boolean, isCallBackText: Boolean)
    fun getIsUseInnerVoice(): Boolean
    fun setMultipleRouteNaviMode(multipleRouteNaviMode: Boolean)
    fun addParallelRoadListener(listener: IMBParallelRoadListener?)
    fun removeParallelRoadListener(listener: IMBParallelRoadListener?)
    fun stopSpeak()
    fun startSpeak()
    fun selectMainPathID(pathId: Long)
    fun playTTS(tts: String?, forcePlay: Boolean): Boolean
    fun getDeviceId(): String
    fun independentCalculateRoute(
        fromPoi: MBNaviPoi?,
        toPoi: MBNaviPoi?,
        wayPoints: MutableList<MBNaviPoi>?,
        strategy: Int,
        transportType: Int,
        observer: IMBAMapNaviIndependentRouteListener?
    ): Boolean
    fun independentCalculateRoute(
        fromPoi: MBNaviPoi?,
        toPoi: MBNaviPoi?,
        wayPoints: MutableList<MBNaviPoi>?,
        strategy: Int,
        transportType: Int,
        needExperienceRoute: Boolean,
        observer: IMBAMapNaviIndependentRouteListener?
    ): Boolean
    fun setTrafficStatusUpdateEnabled(enable: Boolean)
    fun setTrafficInfoUpdateEnabled(enable: Boolean)
    fun setCameraInfoUpdateEnabled(enable: Boolean)
    fun setScreenAlwaysBright(isAlwaysBright: Boolean)
    fun setScreenAlwaysBright(context: Context, isAlwaysBright: Boolean)
    fun isScreenAlwaysBright(): Boolean
    fun selectRouteWithIndex(pathGroup: MBAMapNaviPathGroup?, routeId: Int): Boolean
    fun removeBridgeIndependentResult(independentReqUid: String): Boolean
    fun setApiKey(bizModel: MBBizModel?)
}
