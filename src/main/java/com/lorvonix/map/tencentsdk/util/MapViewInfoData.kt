/*
 * Mutable map-view count and limit flag (1 or 0) that MBAmapViewManager updates.
 */
package com.lorvonix.map.tencentsdk.util

data class MapViewInfoData(
        var currentMapAmount: Int = 0,
        var achieveMax: Int = 0
)
