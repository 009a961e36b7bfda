/*
 * Calls the navi, search, utils and bgNav bridge methods through BridgeCore with hand-built JSON,
 * then checks each answer's code, message and data. The answers helper gathers every callback
 * response after idling until at least one has arrived. call, ok and fails narrow that to exactly
 * one answer with the expected outcome. Routes stored by a calculation are read back through a map
 * view from the same service, keyed by a fresh random uid, so tests never see each other's
 * entries. Expected lengths are haversine metres, and expected durations are kilometres times a
 * speed's seconds per kilometre.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.lorvonix.lib.bridge_core.BridgeCore
import com.lorvonix.lib.bridge_core.BridgeData
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.util.client.AppClientUtil
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeRspFtaCalculateRoute
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeResIndepRoutePathProps
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspGeoHashForMBNaviLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspNavIndependent
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspNavigationState
import com.lorvonix.map.tencentsdk.bridge.bean.search.BridgeRspPoiSearch
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeRspCalculateLineDistance
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeRspCalculateRouteDistance
import com.lorvonix.map.tencentsdk.example.HostSetup
import com.lorvonix.map.tencentsdk.haversineMetres
import com.lorvonix.map.tencentsdk.impls.TencentMapService
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt

/**
 * The navi, search, utils and bgNav bridge methods, called through the host's bridge core with JSON
 * requests, as the host's pages call them.
 */
@RunWith(RobolectricTestRunner::class)
class BridgeMethodsTest {

    /**
     * Robolectric's application context, passed both to the host setup and to every bridge call.
     */
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, which is inside a test and so after setUp; the tests use it only to read
     * the route stores that the bridge methods fill.
     */
    private val mapView by lazy { TencentMapService().getMapView(ctx, MBBizModel())!! }

    /**
     * Pairs hold latitude first and longitude second; a to b is about 8.1 km, the distance most
     * route checks use.
     */
    private val a = 31.2304 to 121.4737
    private val b = 31.3 to 121.5
    private val c = 31.1 to 121.3

    @Before
    fun setUp() {
        // Readies the host before each test. clientType is global and decides whether
        // ftaCalculateRoute uses the engine, so it is set to 2 every time; this also undoes the
        // change one test makes.
        HostSetup.start(ctx)
        AppClientUtil.clientType = 2 // a driver app; HostSetup's 1 is a consignor app
    }

    /** Dispatches like HostSetup.call, but keeps every answer the callback gets. */
    private fun answers(business: String, method: String, json: String?): List<BridgeData<Any?>> {
        // A thread-safe list, so answers added from whichever thread runs the callback are all
        // kept.
        val got = CopyOnWriteArrayList<BridgeData<Any?>>()
        BridgeCore.call(ctx, business, method, json, object : BridgeDataCallback<Any?> {
            override fun onResponse(response: BridgeData<Any?>) {
                got.add(response)
            }
        })
        // Idles until the first answer arrives; the extra main-looper idle then lets answers
        // already posted behind it arrive too, which the many-to-one distance test counts on.
        HostSetup.idleUntil { got.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return got
    }

    /**
     * Fails the test if a method answers twice or not at all.
     */
    private fun call(business: String, method: String, json: String?) =
        answers(business, method, json).also { assertEquals("answers once", 1, it.size) }[0]

    private inline fun <reified T> ok(business: String, method: String, json: String?): T {
        val r = call(business, method, json)
        // Code 0 is success; on failure, the bridge's own message is shown.
        assertEquals(r.message, 0, r.code)
        // Unchecked cast of the data; for a generic T such as List, only the raw type is checked.
        return r.data as T
    }

    private fun fails(business: String, method: String, json: String?, message: String?) {
        // Failure means code -1 together with the exact message, which may be null.
        val r = call(business, method, json)
        assertEquals(-1, r.code)
        assertEquals(message, r.message)
    }

    /**
     * A new uid for each route keeps stored entries from colliding across calls and tests.
     */
    private fun uid() = UUID.randomUUID().toString()

    private fun j(p: Pair<Double, Double>) = """{"latitude":${p.first},"longitude":${p.second}}"""

    private fun list(ps: List<Pair<Double, Double>>) = ps.joinToString(",", "[", "]") { j(it) }

    /**
     * A null uid becomes JSON null, not a string. The way points are the stops between the first
     * and the last, so listOf(a, b) gives an empty wayPois and listOf(a, c, b) gives [c].
     */
    private fun ends(uid: String?, stops: List<Pair<Double, Double>>) =
        """"independentReqUid":${uid?.let { "\"$it\"" }},"startPoi":${j(stops.first())},"endPoi":${j(stops.last())},""" +
            """"wayPois":${list(stops.drop(1).dropLast(1))}"""

    private fun indep(uid: String?, stops: List<Pair<Double, Double>>) = "{${ends(uid, stops)}}"

    private fun fta(uid: String?, needNav: Boolean, carType: String, stops: List<Pair<Double, Double>>) =
        """{${ends(uid, stops)},"needNav":$needNav,"vehicle":{"carType":"$carType"}}"""

    /**
     * The destinations list goes under the key destination; the tests use type 0 for straight
     * lines and type 1 for car routes.
     */
    private fun distances(origins: List<Pair<Double, Double>>, destinations: List<Pair<Double, Double>>, type: String) =
        """{"origins":${list(origins)},"destination":${list(destinations)},"type":"$type"}"""

    /** Haversine metres. */
    private fun hav(p: Pair<Double, Double>, q: Pair<Double, Double>) = haversineMetres(p.first, p.second, q.first, q.second)

    /**
     * Checks that the two lists have the same size, then compares them index by index within the
     * tolerance.
     */
    private fun near(expected: List<Double>, actual: List<Number>, tolerance: Double) {
        assertEquals(expected.size, actual.size)
        expected.zip(actual).forEach { (e, x) -> assertEquals(e, x.toDouble(), tolerance) }
    }

    @Test
    fun independentCalculateRouteV2_answersPlannedGroupAndStoresItByUid() {
        val uid = uid()
        val rsp = ok<BridgeRspNavIndependent>("navi", "independentCalculateRouteV2", indep(uid, listOf(a, b)))
        val path = rsp.mbaMapNaviPathGroup!!.mPaths!!.single()
        assertEquals(uid, rsp.independentReqUid)
        // Engine length is the haversine distance rounded to whole metres.
        assertEquals(hav(a, b).roundToInt(), path.allLength)
        // Engine time rounds to whole kilometres first and then takes 60 s for each: about 8.13 km
        // gives 8 × 60 = 480 s.
        assertEquals((hav(a, b) / 1000).roundToInt() * 60, path.allTime)
        // The answered path is also stored in the map view under the uid, and the stored route
        // info keeps the end point.
        assertEquals(path.pathId, mapView.getIndepNaviPathGroup(uid)!!.naviPaths!!.single().pathId)
        assertEquals(b.first, mapView.getIndepRouteInfoModel(uid)!!.endPoi!!.latitude, 0.0)
        // A null uid is refused with the message shown.
        fails("navi", "independentCalculateRouteV2", indep(null, listOf(a, b)), "independentReqUid isNullOrEmpty")
    }

    @Test
    fun getState_drivingInFrontBackDrivingAndStopped() {
        val nav = TencentMapService().getMBAMapNav(ctx, MBBizModel())!!
        // state() reads navState, pageState and source, in that order.
        fun state() = ok<BridgeRspNavigationState>("navi", "getState", null).let { listOf(it.navState, it.pageState, it.source) }
        nav.startNavi(1, 3)
        // startNavi(1, 3) gives navState 1, pageState 1 and source 3.
        assertEquals(listOf(1, 1, 3), state())
        // Setting the shared navi state to back driving turns pageState to 0, while navState and
        // source stay as they were.
        TencentNaviManager.mbaMapNaviState.isNaviBackDriving = true
        assertEquals(listOf(1, 0, 3), state())
        nav.stopNavi()
        // After stopNavi, navState and pageState are both 0; source is not checked.
        assertEquals(listOf(0, 0), state().take(2))
    }

    @Test
    fun calculateDistance_straightLineOneToManyAndManyToOne_emptyOriginsFail() {
        // Covers two shapes: one origin to two destinations, and two origins to one destination.
        for ((origins, destinations) in listOf(listOf(a) to listOf(b, c), listOf(a, c) to listOf(b))) {
            val rsp = ok<List<BridgeRspCalculateRouteDistance>>("navi", "calculateDistance", distances(origins, destinations, "0"))
            // Expected metres follow the shape: each origin to b when there are several origins,
            // otherwise a to each destination.
            val metres = if (origins.size > 1) origins.map { hav(it, b) } else destinations.map { hav(a, it) }
            near(metres, rsp.map { it.distance }, 0.5)
            // Durations are 60 s per kilometre.
            near(metres.map { it / 1000 * 60 }, rsp.map { it.duration }, 1.0)
        }
        // An empty origin list is refused.
        fails("navi", "calculateDistance", distances(emptyList(), listOf(b), "0"), "起点或终点数据为空")
    }

    @Test
    fun calculateDistance_carRoute_oneToManyAnswersOnce_manyToOneAnswersPerOrigin() {
        // Type 1 is the car route; call asserts that one origin gives a single answer.
        @Suppress("UNCHECKED_CAST")
        val oneToMany = call("navi", "calculateDistance", distances(listOf(a), listOf(b, c), "1")).data as List<BridgeRspCalculateRouteDistance>
        // originID here counts the destinations, 0 and 1, even though there is only one origin.
        assertEquals(listOf(0, 1), oneToMany.map { it.originID })
        // Every entry carries code 0 and info ok.
        assertEquals(listOf(0 to "ok", 0 to "ok"), oneToMany.map { it.code to it.info })
        near(listOf(hav(a, b), hav(a, c)), oneToMany.map { it.distance }, 0.5)
        near(listOf(hav(a, b), hav(a, c)).map { it / 1000 * 60 }, oneToMany.map { it.duration }, 1.0)
        // Many-to-one: the listener answers once per origin, each time with the shared list, newest first.
        val perOrigin = answers("navi", "calculateDistance", distances(listOf(a, c), listOf(b), "1"))
        // Both answers are successes.
        assertEquals(listOf(0, 0), perOrigin.map { it.code })
        @Suppress("UNCHECKED_CAST")
        val last = perOrigin.last().data as List<BridgeRspCalculateRouteDistance>
        // So originID 1, the origin c, leads the final list.
        assertEquals(listOf(1, 0), last.map { it.originID })
        near(listOf(hav(c, b), hav(a, b)), last.map { it.distance }, 0.5)
    }

    @Test
    fun geoHashForMBNaviLatLng_hashesKnownPoints() {
        // The points go under points. The answer is one string: the per-point hashes joined by
        // commas in request order, each 8 characters here.
        val rsp = ok<BridgeRspGeoHashForMBNaviLatLng>(
            "navi", "geoHashForMBNaviLatLng", """{"points":${list(listOf(57.64911 to 10.40744, 0.0 to 0.0))}}"""
        )
        assertEquals("u4pruydq,s0000000", rsp.geoHashPoints)
    }

    @Test
    fun routePathProperties_thinAbove1000Points_unknownUidOrPathFails() {
        // 11 legs of 58 km (100 points each) and one of 96 m: 1102 points.
        val stops = (0..11).map { 30.0 to 100.0 + 0.6 * it } + (30.0 to 106.601)
        // other is not a known property, so the answer leaves it out while the three others come
        // back.
        val props = """"propertys":["coordList","rarefyCoordList","geoHashPoint","other"]"""
        val uid = uid()
        // Indep paths take a numeric pathId, while the fta property call below takes it as a
        // string.
        val path = ok<BridgeRspNavIndependent>("navi", "independentCalculateRouteV2", indep(uid, stops)).mbaMapNaviPathGroup!!.mPaths!!.single()
        assertThinned(ok<BridgeResIndepRoutePathProps>("navi", "getIndepRoutePathProperty",
            """{"independentReqUid":"$uid","pathId":${path.pathId},$props}""").propertyMap!!)
        val fuid = uid()
        // needNav together with the driver client type makes ftaCalculateRoute store its path
        // group, so the group's properties can be read back.
        val fpath = ok<BridgeRspFtaCalculateRoute>("navi", "ftaCalculateRoute", fta(fuid, true, "2", stops)).ftaRoutePathGroup!!.mPaths!!.single()
        assertThinned(ok<BridgeResIndepRoutePathProps>("navi", "ftaGetCalculateRouteProperty",
            """{"independentReqUid":"$fuid","pathId":"${fpath.pathId}",$props}""").propertyMap!!)
        // Up to 1000 points nothing is thinned.
        val small = uid()
        // a to b is short enough to stay at or under 1000 points, so the two coordinate lists come
        // back the same size.
        val smallPath = ok<BridgeRspNavIndependent>("navi", "independentCalculateRouteV2", indep(small, listOf(a, b))).mbaMapNaviPathGroup!!.mPaths!!.single()
        val smallMap = ok<BridgeResIndepRoutePathProps>("navi", "getIndepRoutePathProperty",
            """{"independentReqUid":"$small","pathId":${smallPath.pathId},$props}""").propertyMap!!
        assertEquals(smallMap["coordList"]!!.size, smallMap["rarefyCoordList"]!!.size)
        // An unknown pathId under a known uid and a known pathId under an unknown uid give the
        // same message.
        fails("navi", "getIndepRoutePathProperty", """{"independentReqUid":"$uid","pathId":${path.pathId + 1000},$props}""", "获取路线数据失败")
        fails("navi", "getIndepRoutePathProperty", """{"independentReqUid":"${uid()}","pathId":${path.pathId},$props}""", "获取路线数据失败")
        // For fta, an unknown pathId under a known uid and an unknown uid give different messages,
        // naming which lookup came back empty.
        fails("navi", "ftaGetCalculateRouteProperty", """{"independentReqUid":"$fuid","pathId":"x",$props}""", "查询数据失败,ftaRoutePathProperty获取为空")
        fails("navi", "ftaGetCalculateRouteProperty", """{"independentReqUid":"${uid()}","pathId":"1",$props}""", "查询数据失败,ftaRoutePathPropertyMap获取为空")
    }

    private fun assertThinned(map: Map<String, List<Any>>) {
        // Only the three requested known properties appear as keys.
        assertEquals(setOf("coordList", "rarefyCoordList", "geoHashPoint"), map.keys)
        // coordList keeps all 1102 route points.
        assertEquals(1102, map["coordList"]!!.size)
        // Interval 1102 / 1000 + 1 = 2: indexes 0, 2, ..., 1100, plus the last one, 1101.
        val rarefied = map["rarefyCoordList"]!!.map { it as MBLatLng }
        // The even indexes 0 to 1100 are 551 points, and the last index, 1101, makes 552.
        assertEquals(552, rarefied.size)
        // The last route point is kept even though its index is odd.
        assertEquals(106.601, rarefied.last().longitude, 1e-9)
        // Each 0.6-degree leg has 100 points 0.006 degrees apart, so index 2 sits at 100.012.
        assertEquals(100.012, rarefied[1].longitude, 1e-9)
        val hashes = map["geoHashPoint"]!!
        // There is one geohash for each rarefied point.
        assertEquals(552, hashes.size)
        assertEquals(listOf("wjr4et3f", "wm7f9v26"), listOf(hashes.first(), hashes.last()))
    }

    @Test
    fun deleteRoutes_removeStoredEntries_emptyUidFails() {
        val uid = uid()
        // Stores both a path group and route info under uid.
        ok<Any>("navi", "independentCalculateRouteV2", indep(uid, listOf(a, b)))
        assertNotNull(mapView.getIndepNaviPathGroup(uid))
        // Deleting by uid drops both the path group and the route info.
        ok<Any>("navi", "deleteIndepRouteByReqId", """{"independentReqUid":"$uid"}""")
        assertNull(mapView.getIndepNaviPathGroup(uid))
        assertNull(mapView.getIndepRouteInfoModel(uid))
        // A request with no uid is refused.
        fails("navi", "deleteIndepRouteByReqId", "{}", "independentReqUid为空，请确认")
        val fuid = uid()
        ok<Any>("navi", "ftaCalculateRoute", fta(fuid, true, "2", listOf(a, b)))
        assertNotNull(mapView.getFtaRoutePathGroup(fuid))
        // The fta delete removes the fta path group and also the route info kept under the same
        // uid.
        ok<Any>("navi", "ftaDeleteCalculateRouteById", """{"independentReqUid":"$fuid"}""")
        assertNull(mapView.getFtaRoutePathGroup(fuid))
        assertNull(mapView.getIndepRouteInfoModel(fuid))
        // Property reads after the delete find no map for the uid.
        fails("navi", "ftaGetCalculateRouteProperty", """{"independentReqUid":"$fuid","pathId":"1","propertys":["coordList"]}""",
            "查询数据失败,ftaRoutePathPropertyMap获取为空")
        // An empty-string uid is refused with the fta delete's own message, which differs from the
        // missing-uid message above.
        fails("navi", "ftaDeleteCalculateRouteById", """{"independentReqUid":""}""", "入参错误，请检查参数")
    }

    @Test
    fun ftaCalculateRoute_engineWithNeedNav_elseTruckOrDriveSearch() {
        val uid = uid()
        // needNav true with the driver client type takes the engine, even for car type 1, and
        // stores the path.
        val rsp = ok<BridgeRspFtaCalculateRoute>("navi", "ftaCalculateRoute", fta(uid, true, "1", listOf(a, b)))
        val stored = mapView.getFtaRoutePathGroup(uid)!!.paths!!.single()
        assertEquals(uid, rsp.independentReqUid)
        assertEquals(stored.pathId, rsp.ftaRoutePathGroup!!.mPaths!!.single().pathId)
        // The stored length is the rounded haversine, as with independentCalculateRouteV2.
        assertEquals(hav(a, b).roundToInt(), stored.allLength)
        // Search speeds: truck 50 km/h (72 s/km), drive 60 km/h (60 s/km); nothing is stored.
        for ((carType, secondsPerKm) in listOf("1" to 72.0, "2" to 60.0)) {
            val u = uid()
            val path = ok<BridgeRspFtaCalculateRoute>("navi", "ftaCalculateRoute", fta(u, false, carType, listOf(a, b)))
                .ftaRoutePathGroup!!.mPaths!!.single()
            // With needNav false, the path comes from search: the length is within a metre of
            // haversine, the time follows the car type's speed, and nothing is stored under the
            // uid.
            assertEquals(hav(a, b), path.allLength.toDouble(), 1.0)
            assertEquals(hav(a, b) / 1000 * secondsPerKm, path.allTime.toDouble(), 1.0)
            assertNull(mapView.getFtaRoutePathGroup(u))
        }
    }

    @Test
    fun ftaCalculateRoute_rejectsBadUidStartOrEnd_consignorNeverTakesEngine() {
        // The three bad requests below all share this one message.
        val bad = "入参异常，请检查参数"
        // A null uid.
        fails("navi", "ftaCalculateRoute", fta(null, true, "2", listOf(a, b)), bad)
        // A start at latitude 0.0 is rejected.
        fails("navi", "ftaCalculateRoute", fta(uid(), true, "2", listOf(0.0 to 121.5, b)), bad)
        // No end point.
        fails("navi", "ftaCalculateRoute", """{"independentReqUid":"${uid()}","startPoi":${j(a)}}""", bad)
        // Client type 1 stays in force until the next setUp sets it back to 2.
        AppClientUtil.clientType = 1
        val u = uid()
        // Even with needNav true, the consignor gets the search path: 60 s per km for car type 2,
        // and nothing is stored.
        val path = ok<BridgeRspFtaCalculateRoute>("navi", "ftaCalculateRoute", fta(u, true, "2", listOf(a, b))).ftaRoutePathGroup!!.mPaths!!.single()
        assertEquals(hav(a, b) / 1000 * 60, path.allTime.toDouble(), 1.0)
        assertNull(mapView.getFtaRoutePathGroup(u))
    }

    @Test
    fun routePlans_computedPerMode_drivePlanAndBadRequestsFail() {
        // The same request goes to every mode, with c as a way point.
        val req = """{"from":${j(a)},"to":${j(b)},"wayPoints":${list(listOf(c))}}"""
        for ((method, kmh) in listOf("driveRoutePlan" to 60, "truckRoutePlan" to 50, "rideRoutePlane" to 15, "walkRoutePlan" to 5)) {
            // Only drive and truck, the modes at 50 km/h and faster here, route through c.
            val via = kmh >= 50 // ride and walk take no way points
            // Through c the route is a→c plus c→b; without it, the straight a→b.
            val metres = if (via) hav(a, c) + hav(c, b) else hav(a, b)
            // Read through a Gson tree so the test needs no response type; exactly one path is
            // expected.
            val path = Gson().toJsonTree(ok<Any>("search", method, req)).asJsonObject["paths"].asJsonArray.single().asJsonObject
            assertEquals(metres, path["distance"].asDouble, 1.0)
            // Duration follows from speed as metres / 1000 / kmh × 3600: for example 60 s per km
            // at 60 km/h and 720 s per km at 5 km/h.
            assertEquals(metres / 1000 / kmh * 3600, path["duration"].asDouble, 1.0)
            // The polyline holds one point per stop: 3 with the way point, 2 without.
            assertEquals(if (via) 3 else 2, path["polyline"].asJsonArray.size())
        }
        // A method name this service does not handle answers code -1 with the message shown.
        fails("search", "drivePlanRoutePlan", "{}", "{\$-1}_{腾讯暂不支持}")
        // An identical start and end make route planning fail, with code 1001 in the message.
        fails("search", "walkRoutePlan", """{"from":${j(a)},"to":${j(a)}}""", "{1001}_{invalid route points}")
        // A missing from is refused before any planning.
        fails("search", "rideRoutePlane", """{"to":${j(a)}}""", "from为必须参数")
    }

    @Test
    fun poiSearches_keywordsAndAround_aroundNeedsLocationAndRadius() {
        val centre = 39.9088 to 116.4589
        val kw = ok<BridgeRspPoiSearch>("search", "keywordsSearchPOI", """{"keywords":"加油站","city":"北京","location":${j(centre)}}""")
        // The keyword search answers two fixed results.
        assertEquals(2, kw.count)
        assertEquals(listOf("BJ001", "BJ002"), kw.pois.map { it.uid })
        // Each POI's distance matches the haversine from the request location, within a metre.
        near(kw.pois.map { hav(centre, it.location!!.latitude to it.location!!.longitude) }, kw.pois.map { it.distance }, 1.0)
        val around = ok<BridgeRspPoiSearch>("search", "aroundSearchPOI", """{"location":${j(centre)},"radius":1000,"sortrule":1}""")
        // With sortrule 1, the around search lists BJ005 before BJ001.
        assertEquals(listOf("BJ005", "BJ001"), around.pois.map { it.uid })
        // The around search needs both location and radius; each one that is missing has its own
        // message.
        fails("search", "aroundSearchPOI", """{"radius":1000}""", "location为必须参数")
        fails("search", "aroundSearchPOI", """{"location":${j(centre)}}""", "radius为必须参数")
    }

    @Test
    fun utilsDistances_straightOrCarRoute_missingEndFails() {
        // The straight-line distance is within half a metre of haversine.
        val line = ok<BridgeRspCalculateLineDistance>("utils", "calculateLineDistance", """{"fromLocation":${j(a)},"toLocation":${j(b)}}""")
        assertEquals(hav(a, b), line.distance.toDouble(), 0.5)
        // A missing toLocation fails with a null message.
        fails("utils", "calculateLineDistance", """{"fromLocation":${j(a)}}""", null)
        // Types 0 and 1 both give the same distance for a to b and a duration of 60 s per km.
        for (type in 0..1) {
            val r = ok<BridgeRspCalculateRouteDistance>("utils", "calculateRouteDistance", """{"type":$type,"fromLocation":${j(a)},"toLocation":${j(b)}}""")
            assertEquals(hav(a, b), r.distance.toDouble(), 0.5)
            assertEquals(hav(a, b) / 1000 * 60, r.duration.toDouble(), 1.0)
        }
        // The car route goes through route planning, which cannot plan from a point to itself.
        fails("utils", "calculateRouteDistance", """{"type":1,"fromLocation":${j(a)},"toLocation":${j(a)}}""", "1001_invalid route points")
        // A car route with no toLocation is refused before any planning.
        fails("utils", "calculateRouteDistance", """{"type":1,"fromLocation":${j(a)}}""", "起点或终点为空")
    }

    @Test
    fun bgNav_showThenHide_hideWithoutViewFails() {
        // showNaviView answers true.
        assertEquals(true, ok<Any>("bgNav", "showNaviView", """{"text":"导航中"}"""))
        // hideNaviView answers true while a view is showing.
        assertEquals(true, ok<Any>("bgNav", "hideNaviView", null))
        // A second hide, with no view showing, fails with a null message.
        fails("bgNav", "hideNaviView", null, null)
    }
}
