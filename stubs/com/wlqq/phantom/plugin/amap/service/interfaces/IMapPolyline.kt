// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a polyline on the map.
package com.wlqq.phantom.plugin.amap.service.interfaces

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

interface IMapPolyline {
    fun getPoints(): MutableList<MBLatLng>?
    fun setPoints(points: MutableList<MBLatLng>?)
    fun getWidth(): Float
    fun setWidth(width: Float)
    fun getColor(): Int
    fun setColor(color: Int)
    fun isGeodesic(): Boolean
    fun setGeodesic(isGeodesic: Boolean)
    fun getzIndex(): Float
    fun setzIndex(zIndex: Float)
    fun isVisible(): Boolean
    fun setVisible(isVisible: Boolean)
    fun isDottedLine(): Boolean
    fun setDottedLine(isDottedLine: Boolean)
    fun remove()
    fun getId(): String
    fun call(key: String?, param: String?)
    fun call(key: String?, params: String?, iCallback: ICallback?)
}
