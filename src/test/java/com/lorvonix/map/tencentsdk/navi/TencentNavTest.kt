/*
 * Checks the `TencentNav` adapter under Robolectric against a host that HostSetup starts at the
 * fixed `host` fix. It covers route planning, starting and stopping navigation, preferences,
 * voice, listener bookkeeping and the conversion of navigator routes into paths. A dynamic proxy
 * logs every call on the host's navi listener into `events`, and the helpers filter that log by
 * callback name. Asynchronous results only arrive when the main looper is idled, so each section
 * idles before it asserts. setUp builds a fresh nav and registers the listener, and tearDown stops
 * and destroys it, then drains the looper so leftover callbacks don't leak into the next test.
 */
package com.lorvonix.map.tencentsdk.navi

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import com.lorvonix.lib.location.service.HostLocation
import com.lorvonix.map.tencentsdk.example.HostSetup
import com.lorvonix.map.tencentsdk.haversineMetres
import com.lorvonix.map.tencentsdk.impls.TencentMapService
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.impls.tencent.nav.MBTencentNaviListener
import com.lorvonix.map.tencentsdk.impls.tencent.nav.TencentNav
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavGpsStatusInfo
import com.tencent.navix.api.model.NavParallelRoadStatus
import com.tencent.navix.api.model.NavRoadType
import com.tencent.navix.api.model.NavTTSMode
import com.tencent.navix.api.navigator.DriveNavigator
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviParallelRoadStatus
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviIndependentRouteListener
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.math.abs
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class TencentNavTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private lateinit var nav: TencentNav
    /**
     * The cast exposes the navigator's planning options, simulator state and multi-route config,
     * which the tests read directly.
     */
    private val navi get() = nav.tencentNav as DriveNavigator
    private val a = MBNaviLatLng(31.23, 121.47)
    private val b = MBNaviLatLng(31.30, 121.50)
    /**
     * Planning forms with no usable start plan from this fix, so their paths report `host` as
     * startPoi.
     */
    private val host = MBNaviLatLng(31.2304, 121.4737)
    /**
     * Each entry is a callback name and its arguments, in call order; sections clear it first so
     * later lookups see only their own calls.
     */
    private val events = mutableListOf<Pair<String, List<Any?>>>()

    /** Records every call of the host's navi listener by name. */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMBAMapNaviListener::class.java)) { p, m, args ->
        when (m.name) {
            "hashCode" -> System.identityHashCode(p)
            "equals" -> p === args!![0]
            "toString" -> "listener"
            else -> { events.add(m.name to args.orEmpty().toList()); null }
        }
    } as IMBAMapNaviListener

    @Before
    fun setUp() {
        // Starting the host at `host` is what makes every relocating form resolve its start to
        // that point.
        HostSetup.start(ctx, host.latitude, host.longitude)
        nav = TencentMapService().getMBAMapNav(ctx, MBBizModel().apply { bizName = "navTest" }) as TencentNav
        nav.addAMapNaviListener(listener)
    }

    @After
    fun tearDown() {
        // Navigation is stopped before destroy, and the final idle runs callbacks that are still
        // queued so they land before the next test's setUp.
        nav.stopNavi()
        nav.destroy()
        idle()
    }

    /**
     * With zero seconds only tasks already due run; a positive value moves the clock on, e.g. 120
     * s lets a simulated drive reach its end.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun args(name: String) = events.filter { it.first == name }.map { it.second }
    /**
     * The first argument of every logged call under `name` must be a route result, or the cast
     * throws.
     */
    private fun results(name: String) = args(name).map { it[0] as MBAMapCalcRouteResult }
    private fun poi(p: MBNaviLatLng) = MBNaviPoi(null, MBLatLng(p.latitude, p.longitude), null)

    /**
     * Expected lengths in these tests are great-circle sums rounded to whole metres, e.g. a→w→b is
     * hav(a, w) + hav(w, b) rounded once.
     */
    private fun hav(p: MBNaviLatLng, q: MBNaviLatLng) = haversineMetres(p.latitude, p.longitude, q.latitude, q.longitude)

    /** Independent plan; experienceRoute null picks the six-argument form; a failure is recorded in events. */
    private fun plan(from: MBNaviPoi?, to: MBNaviPoi, experienceRoute: Boolean? = null, transport: Int = 1): MBAMapNaviPathGroup? {
        // Only the success callback sets this, so it stays null when planning fails.
        var group: MBAMapNaviPathGroup? = null
        val observer = object : IMBAMapNaviIndependentRouteListener {
            override fun onIndependentCalculateSuccess(pathGroup: MBAMapNaviPathGroup?) { group = pathGroup }
            override fun onIndependentCalculateFail(result: MBAMapCalcRouteResult?) { events.add("onIndependentCalculateFail" to listOf(result)) }
        }
        if (experienceRoute == null) nav.independentCalculateRoute(from, to, null, 0, transport, observer)
        else nav.independentCalculateRoute(from, to, null, 0, transport, experienceRoute, observer)
        // The observer is called from the looper, so without this idle `group` would still be null
        // on return.
        idle()
        return group
    }

    /** The route a listener was told of, read back through the navigator's main route. */
    private fun pathOf(result: MBAMapCalcRouteResult) =
        result.routeIds!!.single().let { nav.selectRouteId(it.toInt()); nav.getNaviPath()!! }

    @Test
    fun routePlanning() {
        val w = MBNaviLatLng(31.26, 121.49)
        // Direct form with one way point: start a, end b, via w.
        nav.calculateDriveRoute(listOf(a), listOf(b), listOf(w), 0)
        // Relocating form with no start: the path begins at `host`.
        nav.calculateDriveRoute(listOf(b), null, 8)
        // A start with default coordinates is also replaced by `host`, and the coordinate-less way
        // point is dropped.
        nav.calculateDriveRoute(poi(MBNaviLatLng()), poi(b), listOf(poi(w), MBNaviPoi(null, null, null)), 8)
        idle()
        val paths = results("onCalculateRouteSuccess").map { pathOf(it) }
        // Results arrive in the order the three calls were made.
        assertEquals(listOf(a, host, host), paths.map { it.startPoi })
        assertEquals(listOf(b, b, b), paths.map { it.endPoi })
        assertEquals((hav(a, w) + hav(w, b)).roundToInt(), paths[0].allLength)
        assertEquals(hav(host, b).roundToInt(), paths[1].allLength)
        // The relocating POI form drops a way point with no coordinate, as the direct form does.
        assertEquals((hav(host, w) + hav(w, b)).roundToInt(), paths[2].allLength)
        // Strategy 8 (prefer highway) reaches the engine from the relocating forms too.
        assertEquals(listOf(0, paths[1].allLength, paths[2].allLength), paths.map { it.totalHighwayLength })
        // Cleared so the emptiness check below covers only the two independent plans.
        events.clear()
        val group = plan(poi(a), poi(b))!!
        // A start at latitude 0.0 counts as unusable and is replaced by the host fix.
        val relocated = plan(MBNaviPoi(null, MBLatLng(0.0, 121.0), null), poi(b), experienceRoute = false)!!.mainPath!!
        assertEquals(hav(a, b).roundToInt(), group.mainPath!!.allLength)
        assertEquals(host, relocated.startPoi)
        assertTrue(events.isEmpty())
        // Starting with a group makes its main path the navigator's current path.
        assertTrue(nav.startNaviWithPath(1, group))
        assertEquals(group.mainPath!!.pathId, nav.getNaviPath()!!.pathId)
    }

    @Test
    fun planningRules() {
        // Truck data is set first and then followed by null; the null call leaves the earlier
        // height 4.2 and 3 axles in place, as the options below show.
        nav.setCarInfo(MBVehicleInfo("1", height = 4.2f, axisCount = 3))
        nav.setCarInfo(null)
        val truck = plan(poi(a), poi(b), experienceRoute = true)!!.mainPath!!
        // Planning options are looked up by the path id as a string.
        val options = navi.planOptions(truck.pathId.toString())!!.truckOptions!!
        assertEquals(listOf(4.2f, 3, true), listOf(options.height, options.axleCount, options.needExperienceRoute))
        // When an experience route is asked for, its id is the path's own id.
        assertEquals(truck.pathId.toString(), truck.experienceRouteId)
        // The direct form never asks for an experience route, so needExperienceRoute reads false
        // for its route.
        nav.calculateDriveRoute(listOf(a), listOf(b), null, 0)
        idle()
        val id = results("onCalculateRouteSuccess").single().routeIds!!.single().toString()
        assertEquals(false, navi.planOptions(id)!!.truckOptions?.needExperienceRoute)
        // Type "0" plans without truck options, even with experienceRoute true.
        nav.setCarInfo(MBVehicleInfo("0"))
        val car = plan(poi(a), poi(b), experienceRoute = true)!!.mainPath!!
        assertNull(navi.planOptions(car.pathId.toString())!!.truckOptions)
        // Riding (2) and walking (3) are planned too, in both forms.
        assertEquals(hav(a, b).roundToInt(), plan(poi(a), poi(b), transport = 2)!!.mainPath!!.allLength)
        assertEquals(hav(a, b).roundToInt(), plan(poi(a), poi(b), experienceRoute = false, transport = 3)!!.mainPath!!.allLength)
        // No fix from the host: each form with no usable start tells its listeners or observer POINTS_ERROR.
        HostLocation.latitude = 0.0
        HostLocation.longitude = 0.0
        // Three listener forms with no usable start: missing start, default-coordinate start, null
        // start POI.
        nav.calculateDriveRoute(listOf(b), null, 0)
        nav.calculateDriveRoute(listOf(MBNaviLatLng()), listOf(b), null, 0)
        nav.calculateDriveRoute(null, poi(b), null, 0)
        // Both observer forms return no group, and their failures land in `events` through plan's
        // observer.
        assertNull(plan(null, poi(b)))
        assertNull(plan(null, poi(b), experienceRoute = false))
        idle()
        // Each of the three listener forms reports 2001 through onCalculateRouteFailure.
        assertEquals(listOf(2001, 2001, 2001), results("onCalculateRouteFailure").map { it.errorCode })
        assertEquals(listOf(2001, 2001), results("onIndependentCalculateFail").map { it.errorCode })
    }

    @Test
    fun navigation() {
        // The end lies close to `host`, so the simulated drive below finishes inside the 120 s
        // idle.
        val near = MBNaviLatLng(31.233, 121.473)
        val group = plan(poi(a), poi(near))!!
        val id = group.mainPath!!.pathId
        // The manager's shared state, which every start and stop below updates.
        val state = TencentNaviManager.mbaMapNaviState
        // The second argument becomes naviSourceType, and naviType 1 leaves the simulator off.
        assertTrue(nav.startNavi(1, 3))
        idle()
        assertEquals(listOf(true, true, 3, false), listOf(state.isNaviDriving, navi.isNavigating, state.naviSourceType, navi.simulator().enabled))
        assertEquals(id, nav.getNaviPath()!!.pathId)
        // A single planned path is reported under index 0.
        assertEquals(mapOf(0 to id), nav.getNaviPaths()!!.mapValues { it.value.pathId })
        nav.stopNavi()
        idle()
        assertFalse(state.isNaviDriving || navi.isNavigating)
        // Only onStartNavi with naviType 1 and onStopNavi were heard, in that order.
        assertEquals(listOf("onStartNavi" to listOf(1), "onStopNavi" to emptyList()), events.filter { it.first.endsWith("Navi") })
        assertTrue(nav.startNaviWithPath(1, group))
        // Stopping the navigator directly also resets the manager state, including naviSourceType
        // to 0.
        navi.stopNavigation()
        assertEquals(listOf(false, 0, false), listOf(state.isNaviDriving, state.naviSourceType, navi.simulator().enabled))
        val uid = "nav-" + System.nanoTime()
        // The uid form reads the group from bridgePathGroupMap; the nanoTime suffix keeps the key
        // apart from other entries.
        IndepCalculateRouteUtil.bridgePathGroupMap[uid] = group
        assertTrue(nav.startNaviWithPath(1, uid, id, 6))
        assertEquals(listOf(true, 6, false), listOf(state.isNaviDriving, state.naviSourceType, navi.simulator().enabled))
        // naviType 0 turns the simulator on.
        assertTrue(nav.startNaviWithPath(0, uid, id, 6) && navi.simulator().enabled)
        // An unknown uid finds no group, so nothing starts.
        assertFalse(nav.startNaviWithPath(1, "$uid-none", id, 6))
        // A simulated drive (naviType 2) to the end: fixes reach the listener and add up to the route length.
        TencentNaviManager.totalDistance = 0f
        TencentNaviManager.lastLocation = null
        events.clear()
        assertTrue(nav.startNaviWithPath(2, group, 4))
        assertEquals(listOf(true, 4, true), listOf(state.isNaviDriving, state.naviSourceType, navi.simulator().enabled))
        // Two minutes of looper time let the simulator emit fixes and arrive.
        idle(120)
        assertTrue(args("onLocationChange").size > 2 && args("onArriveDestination").size == 1)
        assertFalse(state.isNaviDriving)
        // The summed fixes must match the route length within 2 m.
        assertTrue(abs(TencentNaviManager.totalDistance - group.mainPath!!.allLength) < 2)
    }

    @Test
    fun preferencesAndVoice() {
        // Three flag combinations map to 3, 4 and 15.
        assertEquals(listOf(3, 4, 15), listOf(nav.strategyConvert(true, false, true, false),
            nav.strategyConvert(false, true, false, false), nav.strategyConvert(true, true, true, true)))
        // Reroute uses the stored preference (8: prefer highway), not the strategy given.
        TencentNaviManager.setNaviSetting(MBNaviSettingData().apply { defaultPreference = 8 })
        val group = plan(poi(a), poi(b))!!
        // Independent planning ignores the stored preference: no highway on the main path.
        assertEquals(0, group.mainPath!!.totalHighwayLength)
        nav.startNaviWithPath(1, group)
        // The reroute result has calcRouteType 0, and its whole length is highway because
        // preference 8 was applied.
        nav.reCalculateRoute(0)
        idle()
        assertEquals(0, results("onCalculateRouteSuccess").single().calcRouteType)
        nav.getNaviPath()!!.let { assertEquals(it.allLength, it.totalHighwayLength) }
        val modes = mutableListOf<NavTTSMode?>()
        val modeObserver = object : SimpleNavigatorDriveObserver() {
            override fun onTtsModeChange(playMode: NavTTSMode?) { modes.add(playMode) }
        }
        navi.registerObserver(modeObserver)
        // 0 maps to silent, 1 to concise, 2 to normal, and 5 falls back to silent.
        listOf(0, 1, 2, 5).forEach { nav.setBroadcastMode(it) }
        navi.unregisterObserver(modeObserver)
        assertEquals(listOf(NavTTSMode.MODE_TTS_SILENT, NavTTSMode.MODE_TTS_CONCISE, NavTTSMode.MODE_TTS_NORMAL, NavTTSMode.MODE_TTS_SILENT), modes)
        // "a" is played, "b" is dropped after stopSpeak, and "c" is played after startSpeak; the
        // flag true reports 30 and false reports 20.
        nav.playTTS("a", true)
        nav.stopSpeak()
        nav.playTTS("b", false)
        nav.startSpeak()
        nav.playTTS("c", false)
        assertEquals(listOf(listOf(30, "a"), listOf(20, "c")), args("onGetNavigationText"))
        nav.setEmulatorNaviSpeed(36)
        // The emulator speed is passed on unchanged in km/h.
        assertEquals(36, navi.simulator().speedKmh)
        nav.setCarInfo(MBVehicleInfo("0"))
        // Multi-route mode is enabled only for vehicle type "0"; after type "1" the same call
        // leaves it off.
        nav.setMultipleRouteNaviMode(true)
        assertTrue(navi.multiRouteConfig!!.multiRouteEnable)
        nav.setCarInfo(MBVehicleInfo("1"))
        nav.setMultipleRouteNaviMode(true)
        assertFalse(navi.multiRouteConfig!!.multiRouteEnable)
        // Parallel road: no status, no reroute; after the navigator's status, reason 7 gives calcRouteType 3.
        events.clear()
        // With no stored status, switchParallelRoad reports nothing and triggers no reroute.
        TencentNaviManager.navParallelRoadStatus = null
        nav.switchParallelRoad(1)
        idle()
        assertTrue(events.isEmpty())
        // The navigator's status is fed through the wrapper registered for `listener`, which
        // stores it and forwards it.
        nav.amapNaviListeners[listener]!!.onUpdateParallelRoad(NavParallelRoadStatus(NavRoadType.ServingRoad, NavRoadType.Elevated))
        nav.switchParallelRoad(1)
        idle()
        val status = args("onUpdateParallelRoad").single()[0] as MBAMapNaviParallelRoadStatus
        // ServingRoad gives parallel flag 1 and Elevated gives elevated flag 2.
        assertEquals(listOf(1, 2), listOf(status.parallelRoadStatusFlag, status.elevatedRoadStatusFlag))
        // Once a status is known, the switch reroutes with calcRouteType 3.
        assertEquals(3, results("onCalculateRouteSuccess").single().calcRouteType)
        val id = group.mainPath!!.pathId
        assertTrue(nav.selectRouteId(id.toInt()))
        // onSelectRouteId receives the id as a string.
        assertEquals(listOf(id.toString()), args("onSelectRouteId").last())
        // Selecting index 1 updates mainIndex, and a null group returns false.
        assertTrue(nav.selectRouteWithIndex(group, 1) && group.mainIndex == 1 && !nav.selectRouteWithIndex(null, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The two-argument form sets and clears FLAG_KEEP_SCREEN_ON on that activity's window and
        // updates isScreenAlwaysBright.
        nav.setScreenAlwaysBright(activity, true)
        assertTrue(nav.isScreenAlwaysBright() && activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        nav.setScreenAlwaysBright(activity, false)
        assertFalse(nav.isScreenAlwaysBright() || activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // The one-argument form reaches the resumed activity's window from the application context.
        nav.setScreenAlwaysBright(true)
        val kept = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        nav.setScreenAlwaysBright(false)
        assertEquals(listOf(true, false), listOf(kept, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0))
        // One registration per listener; removed or destroyed listeners hear nothing.
        events.clear()
        // A second add of the same listener does not register it twice, since "d" is heard once.
        nav.addAMapNaviListener(listener)
        nav.playTTS("d", false)
        nav.removeAMapNaviListener(listener)
        nav.playTTS("e", false)
        nav.addAMapNaviListener(listener)
        // destroy drops every listener, so "f" is not heard and the map is left empty.
        nav.destroy()
        nav.playTTS("f", false)
        assertEquals(listOf(listOf(20, "d")), args("onGetNavigationText"))
        assertTrue(nav.amapNaviListeners.isEmpty())
    }

    @Test
    fun rerouteReasonAndGpsWeakRules() {
        // The wrapper is driven directly, with no navigator involved.
        val wrapper = MBTencentNaviListener(listener)
        (0..9).forEach { wrapper.onRerouteDidSucceed(it, null) }
        // Reroute reasons 0 to 9 map to these calcRouteType values in order.
        assertEquals(listOf(0, 1, 4, 12, 7, 7, 7, 3, 1, 0), results("onCalculateRouteSuccess").map { it.calcRouteType })
        (NavGpsStatusInfo.ChangeStatus.values().map { NavGpsStatusInfo(it) } + NavGpsStatusInfo(null) + null)
            .forEach { wrapper.onGPSStatusChanged(it) }
        // Enum constants in declaration order give weak, weak, not weak, not weak; a status of
        // null and a null info both count as weak.
        assertEquals(listOf(true, true, false, false, true, true), args("onGpsSignalWeak").map { it[0] })
    }

    @Test
    fun naviPathRules() {
        // Six points 0.001° of latitude apart along one meridian.
        val pts = (0..5).map { LatLng(31.0 + it * 0.001, 121.0) }
        fun road(grade: Int, kind: Int, length: Int, from: Int, to: Int) = NavDriveRoute.RoadName("r", grade, kind, length, from, to)
        val route = NavDriveRoute(
            "42", 600, 1, pts, pts[0], pts[5], null,
            listOf(NavDriveRoute.TrafficItem(0, 3, 3, 300), NavDriveRoute.TrafficItem(3, 5, 9, 200)),
            listOf(NavDriveRoute.SegmentItem(0, 5, 600, 1, 310000, listOf(road(0, 0, 200, 0, 2), road(2, 13, 150, 2, 4), road(3, 13, 250, 4, 5))))
        )
        val path = NaviTransformUtil.toMBAMapNaviPath(route)
        // Items (0, 3, 3, 300) and (3, 5, 9, 200) give status 3 to points 0 to 2 and 0 to points 3
        // to 5.
        assertEquals(listOf(3, 3, 3, 0, 0, 0), path.drawPathTrafficStatus)
        // Worked: highway 200 comes from the grade 0 road, national 150 from grade 2, tunnels 150
        // + 250 = 400 over two kind 13 roads, and congestion 300 from the first traffic item
        // alone.
        assertEquals(listOf(200, 150, 400, 2, 300), listOf(path.totalHighwayLength, path.nationalLength, path.tunnelLength, path.tunnelCount, path.congestionLength))
        // The grade 0 road spans points 0 to 2, giving two highway points; the rest go to the
        // other list.
        assertEquals(pts.take(2).map { MBLatLng(it.latitude, it.longitude) }, path.highWayPathPoints)
        assertEquals(3, path.noHighWayPathPoints!!.size)
        // The string route id becomes a Long path id.
        assertEquals(42L, path.pathId)
        // An empty traffic list gives the one final status, unknown.
        val bare = NavDriveRoute("43", 600, 1, pts, pts[0], pts[5], null, emptyList(), null)
        // With no traffic items there is one final status, 0.
        assertEquals(listOf(0), NaviTransformUtil.toMBAMapNaviPath(bare).drawPathTrafficStatus)
    }
}
