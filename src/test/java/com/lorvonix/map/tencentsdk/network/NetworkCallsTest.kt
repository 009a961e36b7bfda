/*
 * Exercises bridge calls and the track client against the server that HostSetup.start brings up,
 * using TrackStore to seed track data. Bridge calls go through HostSetup.call with a business, a
 * method name and JSON, and return a response with code, message and data. `unreachable` points
 * MBNetwork.baseUrl at a closed loopback port to force network failures, then restores the old
 * URL. Track client replies come back through listeners, so Events logs them and next() waits for
 * the newest one.
 */
package com.lorvonix.map.tencentsdk.network

import android.content.Context
import android.os.Looper
import com.lorvonix.lib.location.service.HostLocation
import com.lorvonix.lib.util.client.AppClientUtil
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeRspFtaCalculateRoute
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeResLimitWHIdList
import com.lorvonix.map.tencentsdk.bridge.bean.setting.BridgeRspNavConfigureInfo
import com.lorvonix.map.tencentsdk.bridge.bean.track.BridgeRspTerminalTrack
import com.lorvonix.map.tencentsdk.example.HostSetup
import com.lorvonix.map.tencentsdk.haversineMetres
import com.lorvonix.map.tencentsdk.impls.TencentMapService
import com.lorvonix.stubserver.TrackPoint
import com.lorvonix.stubserver.TrackStore
import com.mb.lib.network.MBNetwork
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.track.MBAddTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBDistanceRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTerminalResponse
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackResponse
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBTrackClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NetworkCallsTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        HostSetup.start(context)
    }

    /**
     * The !! makes a null bridge answer fail the test at once.
     */
    private fun call(business: String, method: String, json: String?) = HostSetup.call(context, business, method, json)!!

    private fun haversine(a: TrackPoint, b: TrackPoint) = haversineMetres(a.latitude, a.longitude, b.latitude, b.longitude)

    /** Runs [block] with the base URL pointed at a loopback port nobody listens on. */
    private fun <T> unreachable(block: () -> T): T {
        val saved = MBNetwork.baseUrl
        // Port 0 picks a free port, and `use` closes the socket before the block runs, so
        // connections to it are refused.
        MBNetwork.baseUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        try {
            return block()
        } finally {
            // The URL is restored in finally so later calls reach the server even if the block
            // throws.
            MBNetwork.baseUrl = saved
        }
    }

    private fun configuration() = call("navi", "getConfiguration", null).data as BridgeRspNavConfigureInfo

    @Test
    fun updateConfigurationStoresWhatGetConfigurationAnswers() {
        val sent = """{"avoidCongestion":true,"avoidHighway":false,"avoidCost":true,"prioritiseHighway":true}"""
        // Code 0 means the update was accepted.
        assertEquals(0, call("navi", "updateConfiguration", sent).code)
        assertEquals(BridgeRspNavConfigureInfo(true, false, true, true), configuration())
        val other = """{"avoidCongestion":false,"avoidHighway":true,"avoidCost":false,"prioritiseHighway":false}"""
        // The second update replaces all four flags; nothing from the first one survives.
        assertEquals(0, call("navi", "updateConfiguration", other).code)
        assertEquals(BridgeRspNavConfigureInfo(false, true, false, false), configuration())
    }

    @Test
    fun updateConfigurationFailureLeavesTheStoredSetting() {
        // A known setting is stored first so both failures can be compared against it.
        call("navi", "updateConfiguration", """{"avoidCongestion":true,"avoidHighway":true,"avoidCost":false,"prioritiseHighway":false}""")
        val before = configuration()
        // Avoiding and preferring highways at once is refused by the server.
        val invalid = call("navi", "updateConfiguration", """{"avoidHighway":true,"prioritiseHighway":true,"avoidCongestion":false,"avoidCost":false}""")
        // Both a refused update and a network failure surface as -1 with the same fixed message.
        assertEquals(-1 to "接口失败", invalid.code to invalid.message)
        assertEquals(before, configuration())
        val down = unreachable {
            call("navi", "updateConfiguration", """{"avoidCongestion":false,"avoidHighway":false,"avoidCost":true,"prioritiseHighway":false}""")
        }
        assertEquals(-1 to "接口失败", down.code to down.message)
        assertEquals(before, configuration())
    }

    @Test
    fun queryTerminalTrackAnswersThePointsInTheRange() {
        // A fresh sid keeps points stored by other tests out of this query.
        val sid = "sid-${System.nanoTime()}"
        val points = listOf(TrackPoint(31.2304, 121.4737, 1000), TrackPoint(31.2330, 121.4760, 2000), TrackPoint(31.2400, 121.4800, 3000))
        points.forEach { TrackStore.add(sid, "truck", it) }
        // Both range ends are inclusive: the points at 1000 and 3000 are returned and the one at
        // 9000 is not.
        TrackStore.add(sid, "truck", TrackPoint(31.3, 121.5, 9000))   // after the range
        TrackStore.add(sid, "other", TrackPoint(31.2, 121.4, 1500))   // another terminal
        val rsp = call("track", "queryTerminalTrack", """{"tencentSid":"$sid","terminalName":"truck","startTime":1000,"endTime":3000}""")
        val track = rsp.data as BridgeRspTerminalTrack
        assertEquals(0, rsp.code)
        assertEquals(3, track.counts)
        assertEquals(points, track.track!!.points.map { TrackPoint(it.latitude, it.longitude, it.time) })
        // The track distance is the sum of consecutive legs, e.g. p0→p1 plus p1→p2.
        assertEquals(haversine(points[0], points[1]) + haversine(points[1], points[2]), track.track!!.distance, 1e-6)
    }

    @Test
    fun queryTerminalTrackFailuresAnswerCodeAndMessage() {
        val json = """{"tencentSid":"s","terminalName":"t","startTime":5000,"endTime":1000}"""
        val bad = call("track", "queryTerminalTrack", json)
        // The bridge message joins the server status and its text with an underscore.
        assertEquals(-1 to "400_endTime before startTime", bad.code to bad.message)
        // On failure the data is an empty default track.
        assertEquals(BridgeRspTerminalTrack(), bad.data)
        // With start set to 0 the request is valid, so only the network causes the failure.
        val down = unreachable { call("track", "queryTerminalTrack", json.replace("5000", "0")) }
        assertEquals(-1, down.code)
        assertTrue(down.message!!, down.message!!.startsWith("-1_"))
    }

    /** Records every listener call of the track client, in order. */
    private class Events : IMBTrackClient.OnMBTrackLifecycleListener, IMBTrackClient.OnMBAddTerminalListener,
        IMBTrackClient.OnMBQueryDistanceListener, IMBTrackClient.OnMBQueryTerminalListener,
        IMBTrackClient.OnMBQueryTerminalTrackListener {
        /**
         * A copy-on-write list can be appended to by callbacks while next() reads it.
         */
        val list = CopyOnWriteArrayList<Any?>()
        override fun callback(success: Boolean, code: Int, message: String?) { list.add(Triple(success, code, message)) }
        override fun onQuerySuccess(distance: Long) { list.add(distance) }
        override fun onQuerySuccess(response: MBQueryTerminalResponse) { list.add(response) }
        override fun onQuerySuccess(response: MBQueryTrackResponse) { list.add(response) }
        override fun onQueryFail(code: Int, msg: String?) { list.add(code to msg) }
        /**
         * next() records the current size, idles until the list grows and returns the newest
         * entry.
         */
        fun next(): Any? = list.size.let { n -> HostSetup.idleUntil { list.size > n }; list.last() }
    }

    @Test
    fun trackClientGathersAndQueriesWhatTheTracerRecorded() {
        val client = TencentMapService().getTrackQuery(context, MBBizModel())!!
        val sid = "sid-${System.nanoTime()}"
        val events = Events()
        client.addTerminal(MBAddTerminalRequest(sid, "truck-1"), events)
        // Adding a terminal answers with a single Long value, 999.
        assertEquals(listOf<Any?>(999L), events.list)
        // Interval, cache and location mode are set before gathering starts.
        client.setInterval(1, 5)
        client.setCacheSize(100, 50)
        client.setLocationMode(2)
        // t0 is taken before the first point, so the queries below cover the whole gather.
        val t0 = System.currentTimeMillis()
        HostLocation.latitude = 31.2304
        HostLocation.longitude = 121.4737
        val start = Events()
        client.startGather(start)
        // onTraceDidStart reaches the start listener, then startGather reports success itself.
        assertEquals(listOf(Triple(true, 0, null), Triple(true, 0, "success")), start.list)
        HostLocation.latitude = 31.2350
        // One second is one gather interval, so the moved fix is recorded as the second point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // one interval: the second point
        val stop = Events()
        client.stopGather(stop)
        assertEquals(listOf(Triple(true, 0, null)), stop.list)
        HostLocation.latitude = 31.3
        // Three more seconds pass after stopping; the point at 31.3 must not be recorded, so the
        // count stays 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))   // stopped: nothing more is recorded
        val t1 = System.currentTimeMillis()

        // The two points differ only by 0.0046° of latitude, about 510 m.
        val metres = haversine(TrackPoint(31.2304, 121.4737, 0), TrackPoint(31.2350, 121.4737, 0))
        client.queryDistance(MBDistanceRequest(sid, "truck-1", t0, t1), events)
        // The distance reply is truncated to whole metres, matching toLong.
        assertEquals(metres.toLong(), events.next())
        client.queryTerminalTrack(MBQueryTrackRequest(sid, "truck-1", t0, t1), events)
        val rsp = events.next() as MBQueryTrackResponse
        assertEquals(2, rsp.count)
        val track = rsp.tracks!!.single()
        assertEquals(listOf(31.2304, 31.2350), track.points.map { it.latitude })
        assertEquals(metres, track.distance, 1e-6)
        client.queryTerminal(MBQueryTerminalRequest(), events)
        assertEquals(true, (events.next() as MBQueryTerminalResponse).isSuccess)
        // A server error and an unreachable server reach onQueryFail.
        client.queryTerminalTrack(MBQueryTrackRequest(sid, "truck-1", t1, t0), events)
        // onQueryFail gets the server status and text separately, where the bridge joins them.
        assertEquals(400 to "endTime before startTime", events.next())
        // next() runs inside the block so the request goes out before baseUrl is restored.
        unreachable { client.queryDistance(MBDistanceRequest(sid, "truck-1", t0, t1), events); events.next() }
        assertEquals(-1, (events.list.last() as Pair<*, *>).first)
    }

    @Test
    fun startGatherWithoutTerminalReportsTheVerificationFailure() {
        val client = TencentMapService().getTrackQuery(context, MBBizModel())!!
        val start = Events()
        client.startGather(start)
        // Without a terminal, verification fails with code 1, and startGather still reports its
        // own success afterwards.
        assertEquals(listOf(Triple(false, 1, "sid or entity id is empty"), Triple(true, 0, "success")), start.list)
    }

    @Test
    fun getLimitWHIdListAnswersTheLimitsNearAStoredFtaRoute() {
        val uid = "limit-${System.nanoTime()}"
        // The client type is switched only for the planning call and restored to 1 in finally,
        // even if the call throws.
        AppClientUtil.clientType = 2   // a driver app: needNav is kept
        val route = try {
            call("navi", "ftaCalculateRoute", """{"independentReqUid":"$uid","needNav":true,
                "startPoi":{"latitude":39.91,"longitude":116.44},"endPoi":{"latitude":39.91,"longitude":116.47}}""")
        } finally {
            AppClientUtil.clientType = 1
        }
        // The pathId of the first stored path is what the limit lookup needs.
        val pathId = (route.data as BridgeRspFtaCalculateRoute).ftaRoutePathGroup!!.mPaths!!.first().pathId
        val limits = call("navi", "getLimitWHIdList", """{"independentReqUid":"$uid","pathId":$pathId}""")
        // LH001 lies on the route, LW007 240 m from a route point; LG003 is near but a weight
        // limit; LH008 is 444 m from the nearest route point; the others are far away.
        assertEquals(listOf("LH001", "LW007"), (limits.data as BridgeResLimitWHIdList).ids)
        // An unknown uid and an unknown pathId both fail to find route points and give the same
        // message.
        val noUid = call("navi", "getLimitWHIdList", """{"independentReqUid":"none-$uid","pathId":$pathId}""")
        val noPath = call("navi", "getLimitWHIdList", """{"independentReqUid":"$uid","pathId":${pathId + 99}}""")
        for (failed in listOf(noUid, noPath)) {
            assertEquals(-1 to "获取路线经纬度失败", failed.code to failed.message)
        }
        val down = unreachable { call("navi", "getLimitWHIdList", """{"independentReqUid":"$uid","pathId":$pathId}""") }
        // A network failure gives -1 with an empty id list.
        assertEquals(-1 to BridgeResLimitWHIdList(), down.code to down.data)
    }
}
