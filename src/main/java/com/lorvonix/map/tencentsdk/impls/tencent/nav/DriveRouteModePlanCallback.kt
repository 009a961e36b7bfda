/*
 * Handles the engine's answer to a DriveRouteModeLocationListener request and passes it to the
 * owner's nav listeners. An error becomes a failure for every listener plus a tracker event.
 * Otherwise, the converted path group is stored in two maps, and then every listener is told of
 * success.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil

class DriveRouteModePlanCallback internal constructor(private val owner: DriveRouteModeLocationListener) : DriveRoutePlanRequestCallback() {
    override fun onResultCallback(navRoutePlan: NavRoutePlan<NavDriveRoute>?, error: NavError?) {
        // The error is serialised before listeners run, so the tracked JSON reflects it as the
        // engine delivered it.
        error?.let {
            val jsonStr = JsonUtil.toJson(error)
            owner.nav.amapNaviListeners.values.forEach {
                it.onCalculateRouteFailure(error)
            }
            //埋点
            TrackerUtil.trackerPVFailure("independentRoutePlan", jsonStr, null)
            return
        }

        // Nothing is stored if the conversion yields null, but success is still reported below.
        navRoutePlan?.let {
            val pathGroup = NaviTransformUtil.toMBAMapNaviPathGroup(it)
            //同样的数据分两份存储
            pathGroup?.let { group ->
                owner.nav.amapNaviPathGroups[group] = navRoutePlan
                IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
            }
        }

        // Reached whenever error is null, even if navRoutePlan is null, so listeners can receive a
        // success carrying null.
        owner.nav.amapNaviListeners.values.forEach {
            it.onCalculateRouteSuccess(navRoutePlan)
        }
    }
}
