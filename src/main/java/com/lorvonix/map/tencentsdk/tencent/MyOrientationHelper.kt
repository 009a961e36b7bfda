/*
 * Relays orientation readings from one OrientationManager, built lazily on the host context, to
 * one listener per map view. The first access to the object runs init, which registers a single
 * forwarding listener that passes x, y and z unchanged to every registered listener. No reading is
 * cached, so a newly added listener hears nothing until the next callback.
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.map.tools.orientation.OrientationListener
import com.tencent.map.tools.orientation.OrientationManager
import com.wlqq.phantom.communication.PhantomUtils
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapView
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.ext.extSimpleName
import com.lorvonix.map.tencentsdk.util.log.LogUtil

object MyOrientationHelper {
    private val orientationManager: OrientationManager by lazy {
        OrientationManager(
            PhantomUtils.getHostContext(MapContextUtil.getContext())
        )
    }
    /**
     * Keyed by map view, so re-adding for the same view replaces its listener; internal lets other
     * code in this module read the map.
     */
    internal val listeners: HashMap<IMapView, OrientationListener> =
        HashMap<IMapView, OrientationListener>()

    init {
        val orientationListener: OrientationListener = object : OrientationListener {
            override fun onOrientationChanged(x: Float, y: Float, z: Float) {
                listeners.values.forEach {
                    it.onOrientationChanged(x, y, z)
                }
            }
        }
        orientationManager.addOrientationListener(orientationListener)
    }

    fun addListener(mapView: IMapView, listener: OrientationListener) {
        LogUtil.logABV2(this, "addListener", mapView.extSimpleName())
        listeners[mapView] = listener
    }

    fun removeListener(mapView: IMapView) {
        LogUtil.logABV2(this, "removeListener", mapView.extSimpleName())
        listeners.remove(mapView)
    }
}
