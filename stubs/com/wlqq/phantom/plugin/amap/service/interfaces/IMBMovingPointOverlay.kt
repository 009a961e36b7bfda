// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a marker that moves smoothly along points.
package com.wlqq.phantom.plugin.amap.service.interfaces

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

interface IMBMovingPointOverlay {
    fun setPoints(points: List<MBLatLng>?)
    fun setMoveListener(moveListener: MBMoveListener?)
    /** Duration in seconds. */
    fun setTotalDuration(duration: Int)
    fun startSmoothMove()
    fun stopMove()
    fun destroy()
    fun getMarker(): IMapMarker?
    fun getPosition(): MBLatLng?
    fun remove()
    fun setVisible(visible: Boolean)
    fun resetIndex()

    interface MBMoveListener {
        /** Receives the distance still to go, and 0.0 at the end. */
        fun move(distance: Double)
    }
}
