// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the traffic progress bar of navigation.
package com.wlqq.phantom.plugin.amap.service.interfaces

import android.view.View

interface ITrafficProgressBar {
    val view: View?
}
