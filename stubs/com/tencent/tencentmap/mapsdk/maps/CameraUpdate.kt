// Stand-in for the vendor map SDK's CameraUpdate and CameraUpdateFactory (com.tencent.tencentmap.mapsdk.maps): each
// update computes the camera a map gets from its current camera and view size; zoom stays within the map's range.
package com.tencent.tencentmap.mapsdk.maps

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class CameraUpdate internal constructor(private val change: (TencentMap, CameraPosition) -> CameraPosition) {

    /** The camera [map] has after this update (called by TencentMap.moveCamera). */
    fun newPosition(map: TencentMap): CameraPosition {
        val next = change(map, map.cameraPosition)
        return next.copy(zoom = next.zoom.coerceIn(map.minZoomLevel, map.maxZoomLevel))
    }
}

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { _, camera -> camera.copy(target = latLng) }

    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { _, _ -> position }

    @JvmStatic
    fun zoomIn() = CameraUpdate { _, camera -> camera.copy(zoom = camera.zoom + 1) }

    @JvmStatic
    fun zoomOut() = CameraUpdate { _, camera -> camera.copy(zoom = camera.zoom - 1) }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { _, camera -> camera.copy(zoom = zoom) }

    /** Moves the target by a pixel offset at the current zoom. */
    @JvmStatic
    fun scrollBy(xPixel: Float, yPixel: Float) = CameraUpdate { _, camera ->
        val target = camera.target ?: LatLng(0.0, 0.0)
        // Bearing and tilt are not applied, so the offset moves along the Mercator axes even on a
        // rotated map, unlike the SDK's map, which scrolls along the screen's axes.
        val scale = Mercator.worldSize(camera.zoom)
        camera.copy(
            target = LatLng(
                Mercator.latitude(Mercator.y(target.latitude) + yPixel / scale),
                Mercator.longitude(Mercator.x(target.longitude) + xPixel / scale)
            )
        )
    }

    /**
     * Centres the bounds in the view minus the paddings, at the largest zoom that shows them whole. Before layout
     * (or when the paddings leave no room) and for bounds of a single point the zoom stays and only the centre moves.
     */
    @JvmStatic
    fun newLatLngBoundsRect(bounds: LatLngBounds, left: Int, right: Int, top: Int, bottom: Int) = CameraUpdate { map, camera ->
        val center = bounds.center
        val cx = Mercator.x(center.longitude)
        val cy = Mercator.y(center.latitude)
        val spanX = 2 * max(abs(Mercator.x(bounds.northeast.longitude) - cx), abs(Mercator.x(bounds.southwest.longitude) - cx))
        val spanY = 2 * max(abs(Mercator.y(bounds.northeast.latitude) - cy), abs(Mercator.y(bounds.southwest.latitude) - cy))
        val width = map.mapWidth - left - right
        val height = map.mapHeight - top - bottom
        var zoom = camera.zoom
        if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            val zoomX = if (spanX > 0) log2(width / (256 * spanX)) else Double.MAX_VALUE
            val zoomY = if (spanY > 0) log2(height / (256 * spanY)) else Double.MAX_VALUE
            zoom = min(zoomX, zoomY).toFloat().coerceIn(map.minZoomLevel, map.maxZoomLevel)
        }
        // The bounds' centre goes to the middle of the padded area; the target sits at the map's centre proportion.
        val scale = Mercator.worldSize(zoom)
        val dx = (map.centerX * map.mapWidth - (left + (map.mapWidth - right)) / 2.0) / scale
        val dy = (map.centerY * map.mapHeight - (top + (map.mapHeight - bottom)) / 2.0) / scale
        camera.copy(target = LatLng(Mercator.latitude(cy + dy), Mercator.longitude(cx + dx)), zoom = zoom)
    }

    private fun log2(v: Double) = ln(v) / ln(2.0)
}
