// Stand-in for the host app's current position (com.lorvonix.lib.location.service): a setting the host fills;
// 0.0/0.0 means no fix.
package com.lorvonix.lib.location.service

object HostLocation {
    @JvmStatic
    var latitude: Double = 0.0

    @JvmStatic
    var longitude: Double = 0.0
}
