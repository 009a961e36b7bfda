/*
 * Encodes a point by halving the longitude and latitude ranges in turn, starting with longitude.
 * Each side records 1 when the point lies in the upper half. Every 5 bits become one BASE32
 * character, until PRECISION characters are built.
 */
package com.lorvonix.map.tencentsdk.util

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

/**
 * Standard base32 geohash (longitude bit first), PRECISION characters per point.
 */
class RouteGeoHashUtil {

    fun geoHash(point: MBLatLng): String {
        var latMin = -90.0
        var latMax = 90.0
        var lonMin = -180.0
        var lonMax = 180.0
        val hash = StringBuilder()
        var isLon = true
        var bits = 0
        var ch = 0
        while (hash.length < PRECISION) {
            ch = ch shl 1
            if (isLon) {
                val mid = (lonMin + lonMax) / 2
                // A value exactly on mid counts as upper, so longitude 0 sets bit 1 on the first
                // step.
                if (point.longitude >= mid) { ch = ch or 1; lonMin = mid } else lonMax = mid
            } else {
                val mid = (latMin + latMax) / 2
                if (point.latitude >= mid) { ch = ch or 1; latMin = mid } else latMax = mid
            }
            isLon = !isLon
            // For (0, 0) the first five bits are 1,1,0,0,0, so ch is 24 when the first character
            // is appended.
            if (++bits == 5) {
                hash.append(BASE32[ch])
                bits = 0
                ch = 0
            }
        }
        return hash.toString()
    }

    /**
     * One string for the whole list: the points' geohashes in order, comma-separated.
     */
    fun geoHashForMBNaviLatLng(points: List<MBLatLng>): String = points.joinToString(",") { geoHash(it) }

    companion object {
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
        const val PRECISION = 8
    }
}
