// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): geometry helpers.
package com.wlqq.phantom.plugin.amap.service.interfaces

import android.util.Pair
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

interface IMapUtilV2 {
    fun calculateLineDistance(startLatlng: MBLatLng?, endLatlng: MBLatLng?): Float
    fun calculateArea(leftTopLatlng: MBLatLng?, rightBottomLatlng: MBLatLng?): Float
    fun calculateArea(points: List<MBLatLng>): Float
    fun calShortestDistancePoint(points: MutableList<MBLatLng>?, point: MBLatLng?): Pair<Int, MBLatLng>?
}
