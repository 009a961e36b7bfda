// Stand-in for the track SDK's navigation location source (com.tencent.trackx.support.nav.loc):
// the navigator stand-in's simulated fix while it navigates, otherwise the host's position setting
// (HostLocation); 0/0 is no fix.
package com.tencent.trackx.support.nav.loc

import android.content.Context
import android.location.Location
import com.lorvonix.lib.location.service.HostLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.navigator.DriveNavigator
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.trackx.api.trace.TracePointSource

class TrackerXNavLocation private constructor(private val context: Context) : TracePointSource {
    override fun currentLocation(): Location? {
        val navigator = NavigatorZygote.with(context).navigator(NavigatorDrive::class.java)
        val fix = (navigator as? DriveNavigator)?.currentFix
        val latitude = fix?.latitude ?: HostLocation.latitude
        val longitude = fix?.longitude ?: HostLocation.longitude
        if (latitude == 0.0 && longitude == 0.0) return null
        return Location(if (fix != null) "navigation" else "fused").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TrackerXNavLocation = TrackerXNavLocation(context)
    }
}
