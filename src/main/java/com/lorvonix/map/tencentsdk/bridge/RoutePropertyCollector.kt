/*
 * Two collectors answer the same question, the value of one named route property, from different
 * sources. RoutePropertyCollector computes values from a live path and already sampled points.
 * FtaRoutePropertyCollector reads the FtaRoutePathProperty stored at fta calculation time. Both
 * record each value they return in the shared propertyMap, so a caller can map a list of names
 * through a collector and then send the filled map. routePathProperty builds the stored properties
 * from a path's draw points.
 */
package com.lorvonix.map.tencentsdk.bridge

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.lorvonix.map.tencentsdk.bridge.bean.fta.FtaRoutePathProperty
import com.lorvonix.map.tencentsdk.util.RouteGeoHashUtil

/**
 * Puts the value of each property name it is given into propertyMap and returns it: coordList is
 * the path's coordinates, rarefyCoordList the thinned points, geoHashPoint their geohashes. Other
 * names are skipped.
 */
class RoutePropertyCollector(
    private val path: MBAMapNaviPath?,
    private val propertyMap: MutableMap<String, List<Any>>,
    private val geoHash: RouteGeoHashUtil,
    private val sampledPoints: MutableList<MBLatLng>
) : (String) -> List<Any>? {

    /**
     * A null path yields an empty coordList. Geohashes are recomputed on every request for
     * geoHashPoint.
     */
    override fun invoke(name: String): List<Any>? = when (name) {
        COORD_LIST -> path?.coordList.orEmpty()
        RAREFY_COORD_LIST -> sampledPoints
        GEO_HASH_POINT -> sampledPoints.map { geoHash.geoHash(it) }
        else -> null
    }?.also { propertyMap[name] = it }
}

/**
 * The same names, read from the properties stored when the fta route was calculated.
 */
class FtaRoutePropertyCollector(
    private val property: FtaRoutePathProperty,
    private val propertyMap: MutableMap<String, List<Any>>
) : (String) -> List<Any>? {

    /**
     * Returns the stored lists as is, with no recomputation.
     */
    override fun invoke(name: String): List<Any>? = when (name) {
        COORD_LIST -> property.coordList
        RAREFY_COORD_LIST -> property.rarefyCoordList
        GEO_HASH_POINT -> property.geoHashPoint
        else -> null
    }?.also { propertyMap[name] = it }
}

private const val COORD_LIST = "coordList"
private const val RAREFY_COORD_LIST = "rarefyCoordList"
private const val GEO_HASH_POINT = "geoHashPoint"

/**
 * The properties of one path: its draw points, the points thinned at the interval of
 * MapNavigationBridge.getSampleInterval (every n-th plus the first and last), and the thinned points'
 * geohashes.
 */
internal fun routePathProperty(points: List<MBLatLng>): FtaRoutePathProperty {
    val size = points.size
    // A new MapNavigationBridge is built only to ask for the sampling interval for this many
    // points.
    val sampleInterval = MapNavigationBridge().getSampleInterval(size)
    // With 10 points and interval 3, indices 0, 3, 6 and 9 are kept; with interval 4, indices 0,
    // 4, 8 and 9. Interval 0 keeps every point, and an empty list stays empty.
    val rarefied = points.filterIndexed { index, _ ->
        sampleInterval == 0 || index == 0 || index == size - 1 || index % sampleInterval == 0
    }
    val geoHash = RouteGeoHashUtil()
    // Each geohash is computed from a thinned point, so the two lists line up index for index.
    return FtaRoutePathProperty(points, rarefied, rarefied.map { geoHash.geoHash(it) })
}
