// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a polygon on the map.
package com.wlqq.phantom.plugin.amap.service.interfaces

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

interface IMapPolygon {
    fun remove()
    fun getPoints(): MutableList<MBLatLng>?
    fun setPoints(points: MutableList<MBLatLng>?)
    fun getStrokeWidth(): Float
    fun setStrokeWidth(strokeWidth: Float)
    fun getStrokeColor(): Int
    fun setStrokeColor(strokeColor: Int)
    fun getFillColor(): Int
    fun setFillColor(fillColor: Int)
    fun getzIndex(): Float
    fun setzIndex(zIndex: Float)
    fun isVisible(): Boolean
    fun setVisible(visible: Boolean)
    fun getId(): String
    fun contains(mbLatLng: MBLatLng?): Boolean
    fun call(key: String?, param: String?)
    fun call(key: String?, params: String?, iCallback: ICallback?)
}
