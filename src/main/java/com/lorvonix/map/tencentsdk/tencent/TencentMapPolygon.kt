/*
 * Wraps a Tencent map polygon behind the IMapPolygon interface, forwarding each property read and
 * write to the wrapped polygon and converting coordinates between MBLatLng and Tencent LatLng in
 * both directions. The polygon reference may be null; then every setter does nothing and every
 * getter falls back to a default (null points, zero width or color, false visibility, an empty
 * id).
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapPolygon
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng

class TencentMapPolygon(var polygon: Polygon?) : IMapPolygon {

    override fun remove() {
        polygon?.remove()
    }

    override fun getPoints(): MutableList<MBLatLng>? {
        // A new list is built on each call, so changing the returned list does not move the
        // polygon's vertices; the result is null when there is no polygon.
        val points = polygon?.points ?: return null
        val mutableList = mutableListOf<MBLatLng>()
        points.forEach {
            mutableList.add(it.toMBLatLng())
        }
        return mutableList
    }

    override fun setPoints(points: MutableList<MBLatLng>?) {
        // A null or empty list is ignored, so the current outline stays in place instead of being
        // cleared.
        if (points.isNullOrEmpty()) {
            return
        }
        polygon?.points = points.map {
            it.toTencentLatLng()
        }
    }

    override fun getStrokeWidth(): Float {
        return polygon?.strokeWidth ?: 0f
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        polygon?.strokeWidth = strokeWidth
    }

    override fun getStrokeColor(): Int {
        return polygon?.strokeColor ?: 0
    }

    override fun setStrokeColor(strokeColor: Int) {
        polygon?.strokeColor = strokeColor
    }

    override fun getFillColor(): Int {
        return polygon?.fillColor ?: 0
    }

    override fun setFillColor(fillColor: Int) {
        polygon?.fillColor = fillColor
    }

    override fun getzIndex(): Float {
        return polygon?.zIndex?.toFloat() ?: 0f
    }

    override fun setzIndex(zIndex: Float) {
        // Tencent keeps the z-index as an Int, so the fraction is truncated: setzIndex(2.7f)
        // stores 2, and getzIndex then returns 2.0.
        polygon?.zIndex = zIndex.toInt()
    }

    override fun isVisible(): Boolean {
        return polygon?.isVisible ?: false
    }

    override fun setVisible(visible: Boolean) {
        polygon?.isVisible = visible
    }

    override fun getId(): String {
        return polygon?.id ?: ""
    }

    override fun contains(mbLatLng: MBLatLng?): Boolean {
        return polygon?.contains(mbLatLng?.toTencentLatLng()) ?: false
    }

    override fun call(key: String?, param: String?) {

    }

    override fun call(key: String?, params: String?, iCallback: ICallback?) {

    }

}
