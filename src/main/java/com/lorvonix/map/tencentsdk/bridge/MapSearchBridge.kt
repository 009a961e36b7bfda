/*
 * Exposes a keyword POI search and an around POI search to the bridge under the "search" business.
 * Each call records the request's biz model and reports a QPS key. It then registers a result
 * listener on the POI search manager from LocationService and starts the search with the request
 * converted into a query param. The listener logs the query and the result. A successful result is
 * mapped into BridgeRspPoiSearch relative to the request location; otherwise the result's error
 * message goes to failure. Exceptions raised while setting up are also reported through failure.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.location.service.poi.OnPoiSearchResultListener
import com.lorvonix.lib.location.service.poi.PoiSearchResult
import com.lorvonix.map.tencentsdk.bridge.bean.toMBBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.toMBLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeReqAroundSearch
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeReqKeywordsSearch
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeRspPoiSearch
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.transform.search.toPoiSearchQueryParam
import com.lorvonix.map.tencentsdk.transform.search.toBridgeRspPoiSearch
import com.lorvonix.map.tencentsdk.util.json.toJson
import com.lorvonix.map.tencentsdk.util.json.toJsonFilter
import com.lorvonix.map.tencentsdk.util.log.logABV2

@BridgeBusiness("search")
class MapSearchBridge : ITracker {

    /**
     * Holds the biz model of the most recent request on this instance. Each search call overwrites
     * it, so when calls overlap it reflects whichever started last, not the one whose result is
     * arriving.
     */
    private var mBizModel: MBBizModel? = null
    override fun getBizModel(): MBBizModel? = mBizModel

    /**
     * 关键词搜索
     */
    @BridgeMethod
    fun keywordsSearchPOI(
        context: Context,
        req: BridgeReqKeywordsSearch, callback: BridgeDataCallback<BridgeRspPoiSearch>
    ) {
        try {
            // Assigned before trackQpsKey, so anything reading getBizModel during that call sees
            // this request's model. It is null when the request carries no biz model.
            mBizModel = req.bizModel?.toMBBizModel()
            trackQpsKey("QPS__search_poi_keywords")
            val manager = ApiManager.getImpl(LocationService::class.java)
                .getPoiSearchManager(context)
            // The listener is registered before the search starts so the result has a handler to
            // reach. Its body runs when the result is delivered, and the surrounding try covers it
            // only if that happens during this call.
            manager.setOnPoiSearchResultListener(object : OnPoiSearchResultListener {
                override fun onPoiSearchResult(result: PoiSearchResult) {
                    this@MapSearchBridge.logABV2(
                        "keywordsSearchPOI",
                        toJson(req.toPoiSearchQueryParam()),
                        toJsonFilter(result)
                    )
                    if (result.isSuccess) {
                        val rsp: BridgeRspPoiSearch =
                            result.toBridgeRspPoiSearch(req.location?.toMBLatLng())
                        this@MapSearchBridge.logABV2("keywordsSearchPOI success", null, toJsonFilter(rsp))
                        success(
                            callback,
                            content = rsp,
                            traceId = "search_keywordsSearchPOI",
                            reqParam = toJson(req),
                            model = req.bizModel?.toMBBizModel(),
                        )
                    } else {
                        failure(
                            callback,
                            msg = result.errorMessage,
                            content = BridgeRspPoiSearch(),
                            traceId = "search_keywordsSearchPOI",
                            reqParam = toJson(req),
                            model = req.bizModel?.toMBBizModel(),
                        )
                    }
                }
            })
            manager.poiSearchByQueryParam(req.toPoiSearchQueryParam())
        } catch (e: Exception) {
            logABV2("keywordsSearchPOI Exception", e.message, null)
            failure(
                callback,
                msg = e.message.toString(),
                content = BridgeRspPoiSearch(),
                traceId = "search_keywordsSearchPOI",
                reqParam = toJson(req),
                model = req.bizModel?.toMBBizModel()
            )
        }
    }

    /**
     * 周边搜索
     */
    @BridgeMethod
    fun aroundSearchPOI(
        context: Context,
        req: BridgeReqAroundSearch, callback: BridgeDataCallback<BridgeRspPoiSearch>
    ) {
        try {
            mBizModel = req.bizModel?.toMBBizModel()
            trackQpsKey("search_aroundSearchPOI")
            // Location and radius are both required here. Each missing one ends the call with its
            // own failure message, and the return keeps the search from starting.
            if (req.location == null) {
                failure(
                    callback,
                    msg = "location为必须参数",
                    content = BridgeRspPoiSearch(),
                    traceId = "search_aroundSearchPOI",
                    reqParam = toJson(req),
                    model = req.bizModel?.toMBBizModel()
                )
                return
            }
            if (req.radius == null) {
                failure(
                    callback,
                    msg = "radius为必须参数",
                    content = BridgeRspPoiSearch(),
                    traceId = "search_aroundSearchPOI",
                    reqParam = toJson(req),
                    model = req.bizModel?.toMBBizModel()
                )
                return
            }
            val manager = ApiManager.getImpl(LocationService::class.java)
                .getPoiSearchManager(context)
            manager.setOnPoiSearchResultListener(object : OnPoiSearchResultListener {
                override fun onPoiSearchResult(result: PoiSearchResult) {
                    this@MapSearchBridge.logABV2(
                        "aroundSearchPOI",
                        toJson(req.toPoiSearchQueryParam()),
                        toJson(result)
                    )
                    if (result.isSuccess) {
                        val rsp: BridgeRspPoiSearch =
                            result.toBridgeRspPoiSearch(req.location?.toMBLatLng())
                        success(
                            callback,
                            content = rsp,
                            traceId = "search_aroundSearchPOI",
                            reqParam = toJson(req),
                            model = req.bizModel?.toMBBizModel(),
                        )
                    } else {
                        failure(
                            callback,
                            msg = result.errorMessage,
                            content = BridgeRspPoiSearch(),
                            traceId = "search_aroundSearchPOI",
                            reqParam = toJson(req),
                            model = req.bizModel?.toMBBizModel(),
                        )
                    }
                }
            })
            manager.poiSearchByQueryParam(req.toPoiSearchQueryParam())
        } catch (e: Exception) {
            // Unlike the keyword path, exceptions here are reported without a log line.
            failure(
                callback,
                msg = e.message.toString(),
                content = BridgeRspPoiSearch(),
                traceId = "search_aroundSearchPOI",
                reqParam = toJson(req),
                model = req.bizModel?.toMBBizModel()
            )
        }
    }

}
