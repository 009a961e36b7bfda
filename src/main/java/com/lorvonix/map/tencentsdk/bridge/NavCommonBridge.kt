/*
 * Exposes showing and hiding of the navigation view to the bridge under "bgNav", with both methods
 * marked to run on the main thread. Each call delegates to GDBackViewManager and turns its boolean
 * callback result into success with data true, or failure with code -1. No business model or
 * request info is attached.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context
import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.map.tencentsdk.bridge.bean.common.BridgeReqShowNaviView
import com.lorvonix.map.tencentsdk.manager.GDBackViewManager

@BridgeBusiness("bgNav")
class NavCommonBridge {

    /**
     * A null req is passed on to GDBackViewManager unchanged.
     */
    @BridgeMethod(mainThread = true)
    fun showNaviView(
        context: Context,
        req: BridgeReqShowNaviView?,
        callback: BridgeDataCallback<Any>
    ) {
        try {
            GDBackViewManager.showNaviView(context, req, successCallback = { isSuccess ->
                if (isSuccess) {
                    success(callback, data = true, businessModel = null, methodName = "bgNav_showNaviView", reqInfo = "")
                } else {
                    failure(callback, -1, businessModel = null, methodName = "bgNav_showNaviView", reqInfo = "")
                }
            })
        } catch (e: Exception) {
            // An exception thrown during the call produces the same -1 failure as a false result,
            // so callers cannot tell the two apart.
            failure(callback, -1, businessModel = null, methodName = "bgNav_showNaviView", reqInfo = "")
        }
    }

    @BridgeMethod(mainThread = true)
    fun hideNaviView(context: Context, callback: BridgeDataCallback<Any>) {
        try {
            // Takes no request, so hiding depends only on the context passed to GDBackViewManager.
            GDBackViewManager.hideNaviView(context, successCallback = {
                if (it) {
                    success(callback, data = true, businessModel = null, methodName = "bgNav_hideNaviView", reqInfo = "")
                } else {
                    failure(callback, -1, businessModel = null, methodName = "bgNav_hideNaviView", reqInfo = "")
                }
            })
        } catch (e: Exception) {
            failure(callback, -1, businessModel = null, methodName = "bgNav_hideNaviView", reqInfo = "")
        }
    }

}
