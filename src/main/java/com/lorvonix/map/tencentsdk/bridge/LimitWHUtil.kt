/*
 * Asks the server, through ApiComm.queryLimitInfo, for the limit items along a route and returns
 * the distinct ids of the height and width limits.
 */
package com.lorvonix.map.tencentsdk.bridge

import com.lorvonix.map.tencentsdk.api.AmapNetworkHelper
import com.lorvonix.map.tencentsdk.api.ApiComm
import com.lorvonix.map.tencentsdk.api.rsp.LimitInfoPoint
import com.lorvonix.map.tencentsdk.api.rsp.LimitInfoReq

/**
 * 限高限宽: asks the server for the limit items along the route and keeps the ids of the height
 * and width limits, each once, in the server's order.
 */
object LimitWHUtil {

    /**
     * Types are matched exactly; any other item type is dropped.
     */
    private val limitWHTypes = setOf("limit_height", "limit_width")

    /**
     * Blocks until the server answers, so call it off the main thread. A transport error is thrown.
     */
    fun selectLimitWhIdList(coordList: List<BridgeCoordList>): MutableList<String>? {
        // The points keep the caller's order; an empty list is sent as an empty route.
        val req = LimitInfoReq(coordList.mapTo(ArrayList()) { LimitInfoPoint(it.latitude, it.longitude) })
        val model = AmapNetworkHelper.getNetwork()
            .getService(ApiComm::class.java)
            .queryLimitInfo(req)
            .blockingFirst()
        // Returns null when the answer has no content or list, but an empty list when nothing
        // matches. Items without an id are skipped.
        return model.content?.list
            ?.filter { it.type in limitWHTypes }
            ?.mapNotNull { it.id }
            ?.distinct()
            ?.toMutableList()
    }
}
