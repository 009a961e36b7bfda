// Stand-in for the vendor map SDK's Projection (com.tencent.tencentmap.mapsdk.maps): converts between screen pixels
// and coordinates with Web Mercator (256-pixel tiles) on the map view's size and the current camera; the camera
// target sits at the map's centre proportion of the view. Tilt and bearing are not applied.
package com.tencent.tencentmap.mapsdk.maps

import android.graphics.Point
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

class Projection(private val map: TencentMap) {

    fun toScreenLocation(latLng: LatLng): Point {
        val scale = Mercator.worldSize(zoom())
        val target = target()
        val x = map.centerX * map.mapWidth + (Mercator.x(latLng.longitude) - Mercator.x(target.longitude)) * scale
        val y = map.centerY * map.mapHeight + (Mercator.y(latLng.latitude) - Mercator.y(target.latitude)) * scale
        return Point(x.roundToInt(), y.roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng {
        val scale = Mercator.worldSize(zoom())
        val target = target()
        val x = Mercator.x(target.longitude) + (point.x - map.centerX * map.mapWidth) / scale
        val y = Mercator.y(target.latitude) + (point.y - map.centerY * map.mapHeight) / scale
        return LatLng(Mercator.latitude(y), Mercator.longitude(x))
    }

    val visibleRegion: VisibleRegion
        get() {
            val w = map.mapWidth
            val h = map.mapHeight
            val nearLeft = fromScreenLocation(Point(0, h))
            val nearRight = fromScreenLocation(Point(w, h))
            val farLeft = fromScreenLocation(Point(0, 0))
            val farRight = fromScreenLocation(Point(w, 0))
            return VisibleRegion(nearLeft, nearRight, farLeft, farRight)
        }

    /** Ground metres one pixel covers at this latitude and the current zoom. */
    fun metersPerPixel(latitude: Double): Double = 156543.03392 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom().toDouble())

    private fun zoom(): Float = map.cameraPosition.zoom

    private fun target(): LatLng = map.cameraPosition.target ?: LatLng(0.0, 0.0)
}

/** Web Mercator with the world as the unit square: x grows east, y grows south. */
internal object Mercator {
    private const val MAX_LATITUDE = 85.05112878

    fun worldSize(zoom: Float): Double = 256.0 * 2.0.pow(zoom.toDouble())

    fun x(longitude: Double): Double = (longitude + 180.0) / 360.0

    fun y(latitude: Double): Double {
        val s = sin(Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)))
        return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
    }

    fun longitude(x: Double): Double = x * 360.0 - 180.0

    fun latitude(y: Double): Double = Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2)
}
