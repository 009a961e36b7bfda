// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a marker on the map.
package com.wlqq.phantom.plugin.amap.service.interfaces

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions

interface IMapMarker {
    fun remove()
    fun destroy()
    fun getId(): String?
    fun getPosition(): MBLatLng?
    fun setTitle(title: String?)
    fun getTitle(): String?
    fun showInfoWindow()
    fun hideInfoWindow()
    fun isInfoWindowShown(): Boolean
    fun setVisible(isVisible: Boolean)
    fun isVisible(): Boolean
    fun setObject(obj: Any?)
    fun getObject(): Any?
    fun setZIndex(zIndex: Float)
    fun getZIndex(): Float
    fun startAnimation(): Boolean
    fun setAlpha(alpha: Float)
    fun setRotateAngle(rotate: Float)
    fun setAnimation(imbAnimation: IMBAnimation?)
    fun setPositionByPixels(x: Int, y: Int)
    fun isRemoved(): Boolean
    fun setClickable(clickable: Boolean)
    fun setToTop()
    fun call(key: String?, param: String?)
    fun call(key: String?, params: String?, iCallback: ICallback?)
    fun getOptions(): MBMarkerOptions?
    fun setIcon(options: MBMarkerOptions?)
}
