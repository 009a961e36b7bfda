/*
 * Receives the driving-route result for a DriveRoutePoiListener request and follows the same steps
 * as the other plan callbacks. An error notifies every listener of failure, records an
 * "independentRoutePlan" tracker event and returns. Otherwise the converted path group is stored
 * in two maps, and every listener is told of success.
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

class DriveRoutePoiPlanCallback internal constructor(private val owner: DriveRoutePoiListener) : DriveRoutePlanRequestCallback() {
    override fun onResultCallback(navRoutePlan: NavRoutePlan<NavDriveRoute>?, error: NavError?) {
        // The JSON is taken before listeners are called, so the tracker logs the error as
        // received.
        error?.let {
            val jsonStr = JsonUtil.toJson(error)
            owner.nav.amapNaviListeners.values.forEach { it.onCalculateRouteFailure(error) }
            TrackerUtil.trackerPVFailure("independentRoutePlan", jsonStr, null)
            return
        }

        // A null conversion result skips both stores, but the success notification below still
        // runs.
        navRoutePlan?.let {
            val pathGroup = NaviTransformUtil.toMBAMapNaviPathGroup(it)
            //同样的数据分两份存储
            pathGroup?.let { group ->
                owner.nav.amapNaviPathGroups[group] = navRoutePlan
                IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
            }
        }

        // This runs whenever error is null; a null navRoutePlan is passed on to listeners
        // unchanged.
        owner.nav.amapNaviListeners.values.forEach {
            it.onCalculateRouteSuccess(navRoutePlan)
        }
    }

}
