/*
 * Test helper that gives the expected great-circle distances.
 */
package com.lorvonix.map.tencentsdk

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Haversine distance in metres on a 6 371 km sphere: the expected values the tests compare with. */
fun haversineMetres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val h = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    // Example: one degree of longitude on the equator gives h = sin²(0.5°), so the result is 2 × 6
    // 371 000 × 0.0087266 ≈ 111 195 m.
    return 2 * 6371000.0 * asin(sqrt(h))
}
