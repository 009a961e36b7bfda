/*
 * Receives the driving-route result for a request made by DriveRouteLocationListener. A non-null
 * error is turned into a failure for each listener in owner.nav.amapNaviListeners and an
 * "independentRoutePlan" tracker event, and the method then returns. Otherwise the plan is
 * converted to a path group, stored in nav's map and in IndepCalculateRouteUtil's map under the
 * same key, and every listener is told of success.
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

/**
 * 驾车路线规划回调
 * [TencentNav.calculateDriveRoute]
 */
class DriveRoutePlanCallback internal constructor(private val owner: DriveRouteLocationListener) : DriveRoutePlanRequestCallback() {
    override fun onResultCallback(navRoutePlan: NavRoutePlan<NavDriveRoute>?, error: NavError?) {
        // The error path returns early, so a failure and a success are never both reported for one
        // answer.
        error?.let {
            val jsonStr = JsonUtil.toJson(error)
            owner.nav.amapNaviListeners.values.forEach {
                it.onCalculateRouteFailure(error)
            }
            //埋点
            TrackerUtil.trackerPVFailure("independentRoutePlan", jsonStr, null)
            return
        }

        // The path group is the key in both maps, and both map to the same NavRoutePlan.
        navRoutePlan?.let {
            val pathGroup = NaviTransformUtil.toMBAMapNaviPathGroup(it)
            //同样的数据分两份存储
            pathGroup?.let { group ->
                owner.nav.amapNaviPathGroups[group] = navRoutePlan
                IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
            }
        }

        // This runs when error is null, even if navRoutePlan is also null, so a success carrying
        // null is possible.
        owner.nav.amapNaviListeners.values.forEach {
            it.onCalculateRouteSuccess(navRoutePlan)
        }
    }

}
