// Stand-in for the vendor map SDK's CameraPosition (com.tencent.tencentmap.mapsdk.maps.model): centre, zoom, tilt and
// bearing of the map camera.
package com.tencent.tencentmap.mapsdk.maps.model

data class CameraPosition(val target: LatLng?, val zoom: Float, val tilt: Float = 0f, val bearing: Float = 0f)
