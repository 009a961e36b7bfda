// Stand-in for the vendor map SDK's VisibleRegion (com.tencent.tencentmap.mapsdk.maps.model): the four screen corners
// of the current camera on the map ("near" = bottom edge, "far" = top edge).
package com.tencent.tencentmap.mapsdk.maps.model

data class VisibleRegion(
    val nearLeft: LatLng,
    val nearRight: LatLng,
    val farLeft: LatLng,
    val farRight: LatLng
)
