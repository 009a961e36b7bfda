// Stand-in for the vendor map SDK's LocationSource (com.tencent.tencentmap.mapsdk.maps): the app's source of fixes for
// the my-location layer. The map activates it with its listener when my-location is enabled and deactivates it
// when disabled.
package com.tencent.tencentmap.mapsdk.maps

import android.location.Location

interface LocationSource {
    fun activate(listener: OnLocationChangedListener)
    fun deactivate()

    fun interface OnLocationChangedListener {
        fun onLocationChanged(location: Location)
    }
}
