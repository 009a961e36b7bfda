// Stand-in for the vendor navigation SDK's traffic progress bar (com.tencent.navix.ui.component): a
// plain View that keeps the latest route traffic; no drawing.
package com.tencent.navix.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRouteData

class NavTrafficBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var routeTraffic: List<NavDriveRouteData>? = null
        private set

    /**
     * Ignores the data here; the SDK's bar advances its progress with it.
     */
    fun onNavDataInfoUpdate(info: NavDriveDataInfo?) {
    }

    fun updateRouteTraffic(list: List<NavDriveRouteData>?) {
        routeTraffic = list
    }
}
