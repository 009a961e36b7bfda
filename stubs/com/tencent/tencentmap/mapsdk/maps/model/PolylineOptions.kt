// Stand-in for the vendor map SDK's PolylineOptions (com.tencent.tencentmap.mapsdk.maps.model): the values a new
// Polyline starts with; each builder call returns the options.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.gaya.foundation.api.interfaces.Collision

class PolylineOptions {
    val points = ArrayList<LatLng>()
    var width = 10f
    var color = 0xFF0000FF.toInt()
    var zIndex = 0
    var level = 0
    var visible = true
    var pattern: List<Int>? = null

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun width(width: Float) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
    fun zIndex(zIndex: Int) = apply { this.zIndex = zIndex }
    fun level(level: Int) = apply { this.level = level }
    fun visible(visible: Boolean) = apply { this.visible = visible }
    fun pattern(pattern: List<Int>?) = apply { this.pattern = pattern }

    /** What a line may be hidden behind or hide; NONE: no collision handling. */
    enum class PolylineCollision : Collision {
        NONE
    }
}
