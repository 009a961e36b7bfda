/*
 * Counts map views in one shared MapViewInfoData. Each add or remove adjusts the count, recomputes
 * achieveMax as 1 at or above MAP_AMOUNT_MAX and 0 otherwise, and logs the state and optional
 * bizModel as JSON. One remove per add keeps the count matching live views.
 */
package com.lorvonix.map.tencentsdk.util

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.util.json.toJson
import com.lorvonix.map.tencentsdk.util.log.LogUtil

object MBAmapViewManager {
    const val MAP_AMOUNT_MAX = 9

    /**
     * Both methods read and mutate whichever instance is stored here.
     */
    @JvmStatic
    @Volatile
    var mapViewInfoData: MapViewInfoData = MapViewInfoData()

    private fun log(methodName: String, params: String? = null, result: String? = null) {
        LogUtil.logABV2(this, methodName, params, result)
    }

    //新增地图个数
    fun addMapAmount(bizModel: MBBizModel? = null) {
        // Example: the ninth add moves the count from 8 to 9, which equals MAP_AMOUNT_MAX, so
        // achieveMax becomes 1 and an error is tracked; every later add tracks again.
        mapViewInfoData.currentMapAmount++
        if (mapViewInfoData.currentMapAmount >= MAP_AMOUNT_MAX) {
            mapViewInfoData.achieveMax = 1
            TrackerUtil.trackerError("地图创建超过上线", "地图创建超过上线_currentMapAmount:${mapViewInfoData.currentMapAmount}", null)
        } else {
            mapViewInfoData.achieveMax = 0
        }
        log("MapViewInfoData:${mapViewInfoData.toJson()}\nbizModel:${bizModel?.toJson()}")
    }

    //销毁地图个数，减一
    fun removeMapAmount(bizModel: MBBizModel? = null) {
        // Keeps the count from dropping below 0 when removes outnumber adds.
        if (mapViewInfoData.currentMapAmount - 1 >= 0) {
            mapViewInfoData.currentMapAmount--
        }
        if (mapViewInfoData.currentMapAmount >= MAP_AMOUNT_MAX) {
            mapViewInfoData.achieveMax = 1
        } else {
            mapViewInfoData.achieveMax = 0
        }
        toastDev4Biz("devToast 销毁地图View成功")
        log("MapViewInfoData:${mapViewInfoData.toJson()}\nbizModel:${bizModel?.toJson()}")
    }
}
