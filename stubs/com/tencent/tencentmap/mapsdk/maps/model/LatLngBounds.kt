// Stand-in for the vendor map SDK's LatLngBounds (com.tencent.tencentmap.mapsdk.maps.model): the min/max corners
// of the included points.
package com.tencent.tencentmap.mapsdk.maps.model

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = ArrayList<LatLng>()

        fun include(point: LatLng): Builder = apply { points.add(point) }

        fun include(points: Iterable<LatLng>): Builder = apply { this.points.addAll(points) }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no point included" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }
}
