/*
 * Adapts a Tencent map Circle to the IMBCircle interface by forwarding each setter to the wrapped
 * circle, and does nothing when that circle is null.
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBCircle
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng

class TencentCircle(var circle: Circle?) :IMBCircle{
    override fun remove() {
        circle?.remove()
    }

    override fun setCenter(latLng: MBLatLng?) {
        // A null center is ignored, leaving the circle where it was, instead of being converted.
        latLng?.let { circle?.setCenter(latLng.toTencentLatLng()) }
    }

    override fun setFillColor(color: Int) {
        circle?.setFillColor(color)
    }

    override fun setRadius(radius: Double) {
        circle?.setRadius(radius)
    }

    override fun setStrokeColor(color: Int) {
        circle?.setStrokeColor(color)
    }

    override fun setStrokeDottedLineType(type: Int) {
    }

    override fun setStrokeWidth(width: Float) {
        circle?.setStrokeWidth(width)
    }

    override fun setVisible(visible: Boolean) {
        circle?.setVisible(visible)
    }

    override fun setZIndex(zIndex: Float) {
        // The interface takes a Float but the circle takes an Int, so toInt truncates toward zero:
        // 2.9 becomes 2 and -1.5 becomes -1.
        circle?.setZIndex(zIndex.toInt())
    }

    override fun call(key: String?, param: String?) {
    }

    override fun call(key: String?, params: String?, iCallback: ICallback?) {
    }
}
