package com.lorvonix.map.tencentsdk.manager

import com.tencent.lbssearch.RoutePlanRequest
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.lorvonix.map.tencentsdk.tencent.manager.TencentRouteSearchUtil
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * Car route distances, one planned drive route per origin/destination pair.
 */
object GDRouteManager {

    /**
     * One pair's result: pairIndex is the pair's index in the request, routeDistance in metres,
     * routeDuration in seconds, resultCode 0 when the route was planned (else the search code) and
     * resultMessage the search message.
     */
    class RouteDistanceItem(
        val pairIndex: Int,
        val routeDistance: Float,
        val routeDuration: Long,
        val resultCode: Int,
        val resultMessage: String?
    )

    /**
     * Many origins to one destination: onResult gets each pair's item as soon as it is planned.
     */
    fun calculateCarRouteDistance(
        origins: List<MBLatLng>,
        destination: MBLatLng,
        onResult: (RouteDistanceItem?) -> Unit,
        onError: (Int, String?) -> Unit
    ) = plan(origins.map { it to destination }, onError, onResult) {}

    /**
     * Many origins to one destination, answered once with every item in origin order; a pair that
     * could not be planned fails the whole call with its code and message.
     */
    @JvmName("calculateCarRouteDistanceList")
    fun calculateCarRouteDistance(
        origins: MutableList<MBLatLng>,
        destination: MBLatLng,
        success: (List<RouteDistanceItem>) -> Unit,
        failure: (Int, String?) -> Unit
    ) = plan(origins.map { it to destination }, failure, {}) { items ->
        val failed = items.firstOrNull { it.resultCode != 0 }
        if (failed == null) success(items) else failure(failed.resultCode, failed.resultMessage)
    }

    /**
     * One origin to many destinations, answered once with every item in destination order.
     */
    fun calculateCarRouteDistanceV2(
        origin: MBLatLng,
        destinations: List<MBLatLng>,
        onResult: (List<RouteDistanceItem>) -> Unit,
        onError: (Int, String?) -> Unit
    ) = plan(destinations.map { origin to it }, onError, {}, onResult)

    private fun plan(
        pairs: List<Pair<MBLatLng, MBLatLng>>,
        onError: (Int, String?) -> Unit,
        onEach: (RouteDistanceItem) -> Unit,
        onAll: (List<RouteDistanceItem>) -> Unit
    ) {
        if (pairs.isEmpty()) {
            onAll(emptyList())
            return
        }
        val items = arrayOfNulls<RouteDistanceItem>(pairs.size)
        val left = AtomicInteger(pairs.size)
        try {
            pairs.forEachIndexed { index, (from, to) ->
                val query = RoutePlanRequest(RoutePlanRequest.DRIVE, from.toTencentLatLng(), to.toTencentLatLng())
                TencentRouteSearchUtil.calculateDriveRoute(MapContextUtil.getContext(), query, null) { result, msg, code ->
                    val path = result.paths.firstOrNull()
                    val item = RouteDistanceItem(
                        index,
                        path?.distance ?: 0f,
                        ((path?.duration ?: 0f) * 60).toLong(),
                        if (code == TencentRouteSearchUtil.SUCCESS_CODE) 0 else code,
                        msg
                    )
                    items[index] = item
                    onEach(item)
                    if (left.decrementAndGet() == 0) onAll(items.filterNotNull())
                }
            }
        } catch (e: Exception) {
            onError(-1, e.message)
        }
    }
}
