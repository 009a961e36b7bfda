/*
 * Converts a Tencent NavDriveRoute into the host's MBAMapNaviPath in one pass. First it builds a
 * per-point traffic status list, then it fills the path inside apply. Inside apply, route
 * properties that share a name with path properties must be read through this@toMBAMapNaviPath.
 * Lists go through filterAndMap, so null elements are dropped and a null source list leaves the
 * path field null. The highway, national, tunnel and congestion totals, and the split of route
 * points into highway and non-highway lists, come from walking each segment's roadNames against
 * indexes into routePoints.
 */
package com.lorvonix.map.tencentsdk.tencent.transform

import com.tencent.navix.api.model.NavDriveRoute
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.util.ext.filterAndMap

fun NavDriveRoute.toMBAMapNaviPath(): MBAMapNaviPath {
    // Builds one status per route point: each traffic item repeats its status (to - from) times,
    // then one more is added for the final point. Items [0,3) and [3,5) give 3 + 2 + 1 = 6 entries
    // for 6 points.
    val statuses = mutableListOf<Int>()
    trafficItems?.filterNotNull()?.forEach { item ->
        val range = item.to - item.from
        // repeat runs zero times when to is not greater than from, so such an item adds no
        // statuses.
        repeat(range) {
            statuses.add(item.trafficStatus.toMBTrafficStatus())
        }
    }
    // With null or empty trafficItems the list is just [0], a single unknown status.
    statuses.add(trafficItems?.lastOrNull()?.trafficStatus?.toMBTrafficStatus() ?: 0)

    return MBAMapNaviPath().apply {
        // Without this@ the name would resolve to the path's own limitStatus, and the property
        // would be assigned to itself.
        limitStatus = this@toMBAMapNaviPath.limitStatus

        allLength = distance
        // Scaled by 60, so a route time of 25 becomes 1500. The same factor is applied to the
        // remaining time and jam time in NaviTransform.
        allTime = time * 60

        // distinct keeps the first occurrence of each adcode in segment order.
        cityAdcodeList = segmentItems
            ?.filterAndMap { it.adcode }
            ?.distinct()
            ?.toIntArray()
        coordList =
            routePoints?.filterAndMap { it.toMBNaviLatLng() }
        endPoi = endPoint?.toMBNaviLatLng()
        forbiddenInfos =
            turnRestrictions?.filterAndMap { it.toMBAMapNaviForbiddenInfo() }

        labels = tag

        lightList = trafficLights
            ?.filterAndMap { it.toMBNaviLatLng() }
        // This equals the size of lightList, or 0 when trafficLights is null.
        lightListCount = lightList?.size ?: 0
        // The same truckRestrictions list feeds both limitInfos and truckRestrictionInfos, so the
        // two lists have equal length and order.
        limitInfos = truckRestrictions
            ?.filterAndMap { it.toMBAMapNaviLimitInfo() }

        truckRestrictionInfos = truckRestrictions
            ?.filterAndMap { it.toMBTruckRestrictionInfo() }
        guideGroups = segmentItems
            ?.filterAndMap { it.toMBAMapNaviRouteGuideGroup() }
        // A missing or non-numeric routeId becomes 0.
        pathId = routeId?.toLongOrNull() ?: 0
        startPoi = startPoint?.toMBNaviLatLng()

        steps = segmentItems
            ?.filterAndMap { it.toMBAMapNaviStep() }

        tollCost = fee

        trafficStatuses = trafficItems
            ?.filterAndMap {
                it.toMBAMapTrafficStatus()
            }

        wayPoi = waypoints
            ?.filterAndMap { it.toMBNaviLatLng() }

        drawPathPoints = routePoints
            ?.filterAndMap { it.toMBLatLng() }

        // These statuses pair by index with drawPathPoints, and toMBDrawNaviPath copies the two
        // together.
        drawPathTrafficStatus = statuses

        // road grade 0: highway
        totalHighwayLength = segmentItems?.sumOf { segment ->
            segment.roadNames?.sumOf { item ->
                if (item.grade == 0) item.length else 0
            } ?: 0
        } ?: 0

        // This is the same double sum as the highway total, but it counts roads of grade 2.
        // Segments or roadNames that are null add 0.
        nationalLength = segmentItems?.sumOf { segment ->
            segment.roadNames?.sumOf { item ->
                if (item.grade == 2) item.length else 0
            } ?: 0
        } ?: 0

        // Needs this@ for the same reason as limitStatus.
        experienceRouteId = this@toMBAMapNaviPath.experienceRouteId

        val noHighWayPathPoints = mutableListOf<MBLatLng>()
        val highWayPathPoints = mutableListOf<MBLatLng>()
        var tunnelCount = 0
        var tunnelLength = 0
        // A point covered by no road lands in neither list, and a point covered by two overlapping
        // roads is added twice.
        segmentItems?.forEach { segment ->
            segment.roadNames?.forEach { item ->
                // road kind 13: tunnel
                if (item.kind == 13) {
                    tunnelLength += item.length
                    tunnelCount++
                }
                // The range is end-exclusive, so abutting roads split points without overlap.
                // Indexes past routePoints are skipped.
                for (index in item.from until item.to) {
                    val point = routePoints
                        ?.getOrNull(index) ?: continue
                    // Any grade other than 0, including 2, goes to the non-highway list.
                    if (item.grade == 0) {
                        highWayPathPoints.add(point.toMBLatLng())
                    } else {
                        noHighWayPathPoints.add(point.toMBLatLng())
                    }
                }
            }
        }
        // The locals shadow the same-named properties inside apply, so `this.` is needed to assign
        // them.
        this.tunnelLength = tunnelLength
        this.tunnelCount = tunnelCount
        // The path's tollWayLength comes from the route's tollDistance, while tollCost comes from
        // fee.
        this.tollWayLength = tollDistance
        this.congestionLength =
            trafficItems?.sumOf { item ->
                when (item.trafficStatus.toMBTrafficStatus()) {
                    // Only mapped statuses 3 and 4 count toward congestion distance.
                    3, 4 -> item.distance
                    else -> 0
                }
            } ?: 0
        this.highWayPathPoints = highWayPathPoints
        this.noHighWayPathPoints = noHighWayPathPoints
    }
}
