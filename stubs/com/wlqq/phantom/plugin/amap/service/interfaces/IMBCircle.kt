// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a circle on the map.
package com.wlqq.phantom.plugin.amap.service.interfaces

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

interface IMBCircle {
    fun remove()
    fun setCenter(latLng: MBLatLng?)
    fun setFillColor(color: Int)
    fun setRadius(radius: Double)
    fun setStrokeColor(color: Int)
    fun setStrokeDottedLineType(type: Int)
    fun setStrokeWidth(width: Float)
    fun setVisible(visible: Boolean)
    fun setZIndex(zIndex: Float)
    fun call(key: String?, param: String?)
    fun call(key: String?, params: String?, iCallback: ICallback?)
}
