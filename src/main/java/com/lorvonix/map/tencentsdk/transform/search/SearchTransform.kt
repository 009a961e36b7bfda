/*
 * Maps the bridge's keyword and around search requests onto the location library's
 * PoiSearchQueryParam, and its PoiSearchResult back into bridge response beans. Both requests fill
 * the same positional parameters. They differ only in the radius: 0 for keyword search, and the
 * request's radius (0 when null) for around search.
 */
package com.lorvonix.map.tencentsdk.transform.search

import com.lorvonix.lib.location.service.poi.PoiItem
import com.lorvonix.lib.location.service.poi.PoiSearchQueryParam
import com.lorvonix.lib.location.service.poi.PoiSearchResult
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeReqAroundSearch
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeReqKeywordsSearch
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeRspPoiItem
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeRspPoiSearch
import com.lorvonix.map.tencentsdk.util.MapUtils

/**
 * Keyword search: the location, when given, is only the centre distances are measured from.
 */
fun BridgeReqKeywordsSearch.toPoiSearchQueryParam() = PoiSearchQueryParam(
    keywords, city, types, location?.latitude, location?.longitude, 0, sortrule, offset, page
)

/**
 * Around search: only POIs within radius metres of location.
 */
fun BridgeReqAroundSearch.toPoiSearchQueryParam() = PoiSearchQueryParam(
    keywords, city, types, location?.latitude, location?.longitude, radius ?: 0, sortrule, offset, page
)

/**
 * distance is measured from center in metres, and stays -1 without a center.
 */
fun PoiSearchResult.toBridgeRspPoiSearch(center: MBLatLng?) = BridgeRspPoiSearch(
    count,
    pois.map { it.toBridgeRspPoiItem(center) }.toMutableList()
)

/**
 * The straight-line distance is truncated, so 1234.9 metres becomes 1234. The POI id becomes uid,
 * and the coordinates are repacked as BridgeLatLng.
 */
private fun PoiItem.toBridgeRspPoiItem(center: MBLatLng?) = BridgeRspPoiItem(
    distance = center?.let { MapUtils.calculateLineDistance(it, MBLatLng(latitude, longitude)).toInt() } ?: -1,
    uid = id,
    name = name,
    district = district,
    address = address,
    location = BridgeLatLng(latitude, longitude),
    province = province,
    city = city,
    type = type,
    typecode = typecode
)
