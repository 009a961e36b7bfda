/*
 * Pairs a stored result count with a separate, initially empty place list.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.search

data class BridgeRspPoiSearch(
    var count : Int = 0,
    var pois: MutableList<BridgeRspPoiItem> = mutableListOf()
)
