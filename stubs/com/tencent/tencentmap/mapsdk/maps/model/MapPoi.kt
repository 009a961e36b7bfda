// Stand-in for the vendor map SDK's clicked map POI (com.tencent.tencentmap.mapsdk.maps.model): name and position.
package com.tencent.tencentmap.mapsdk.maps.model

class MapPoi(val name: String?, val position: LatLng) {
    val latitude: Double get() = position.latitude
    val longitude: Double get() = position.longitude
}
