// Stand-in for the vendor map SDK's marker animations (com.tencent.tencentmap.mapsdk.maps.model): scale, rotate,
// alpha and translate; rotate, alpha and translate set their end state on the marker when their Animation ends.
// Nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps.model

class ScaleAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float) : Animation() {
    override fun applyEnd(marker: Marker) {}
}

class RotateAnimation(fromDegree: Float, val toDegree: Float) : Animation() {
    override fun applyEnd(marker: Marker) {
        marker.rotation = toDegree
    }
}

class AlphaAnimation(fromAlpha: Float, val toAlpha: Float) : Animation() {
    override fun applyEnd(marker: Marker) {
        marker.alpha = toAlpha
    }
}

class TranslateAnimation(val target: LatLng) : Animation() {
    override fun applyEnd(marker: Marker) {
        marker.position = target
    }
}
