// Stand-in for the vendor location SDK's TencentGeoLocation (com.tencent.map.fusionlocation.model): a fix and its
// status (0 = good fix).
package com.tencent.map.fusionlocation.model

import android.location.Location

class TencentGeoLocation(private val status: Int, private val location: Location?) {
    fun getStatus(): Int = status

    fun getLocation(): Location? = location
}
