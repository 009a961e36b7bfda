/*
 * Wraps a Tencent polyline behind the IMapPolyline interface, forwarding width, color, z-index,
 * visibility, points and removal to the wrapped line and converting coordinates between MBLatLng
 * and Tencent LatLng. With a null polyline, the setters do nothing and the getters return
 * defaults.
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapPolyline
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng
import com.lorvonix.map.tencentsdk.util.log.logABV2

class TencentMapPolyline(var polyline: Polyline?) : IMapPolyline {

    override fun getPoints(): MutableList<MBLatLng>? {
        return polyline?.points?.map {
            it.toMBLatLng()
        }?.toMutableList()
    }

    override fun setPoints(points: MutableList<MBLatLng>?) {
        // Unlike the polygon wrapper, a null list is passed through as null and an empty list
        // replaces the points, instead of being skipped.
        val mapOrNull = points?.map { it.toTencentLatLng() }
        polyline?.points = mapOrNull
    }

    override fun getWidth(): Float {
        return polyline?.width ?: 0f
    }

    override fun setWidth(width: Float) {
        polyline?.width = width
    }

    override fun getColor(): Int {
        return polyline?.color ?: 0
    }

    override fun setColor(color: Int) {
        polyline?.color = color
    }

    override fun isGeodesic(): Boolean {
        return false
    }

    override fun setGeodesic(isGeodesic: Boolean) {

    }

    override fun getzIndex(): Float {
        return polyline?.zIndex?.toFloat() ?: 0f
    }

    override fun setzIndex(zIndex: Float) {
        // Truncated to Int, as getzIndex assumes: 1.9f is stored as 1.
        polyline?.zIndex = zIndex.toInt()
    }

    override fun isVisible(): Boolean {
        return polyline?.isVisible == true
    }

    override fun setVisible(isVisible: Boolean) {
        polyline?.isVisible = isVisible
    }

    override fun isDottedLine(): Boolean {
        // Any non-empty dash pattern counts as dotted, including one that was not set through
        // setDottedLine.
        return polyline?.pattern?.isNotEmpty() == true
    }

    override fun setDottedLine(isDottedLine: Boolean) {
        // Dotted uses an alternating 20, 20 pattern; false sets an empty pattern, which
        // isDottedLine then reads as solid.
        polyline?.pattern(if (isDottedLine) mutableListOf(20, 20) else mutableListOf())
    }

    override fun remove() {
        logABV2("---> polyline remove", polyline?.id, null)
        polyline?.remove()
    }

    override fun getId(): String {
        return polyline?.id ?: ""
    }

    override fun call(key: String?, param: String?) {

    }

    override fun call(key: String?, params: String?, iCallback: ICallback?) {

    }

}
