/*
 * Runs the plug-in end to end under Robolectric, the way the host app would. HostSetup.start
 * initializes the plug-in, and one TencentMapService instance then hands out each map object.
 * HostSetup.call sends JSON requests through the bridge core to the registered bridge classes.
 * Navigation events, the track callback and bridge replies arrive asynchronously, so each wait
 * goes through HostSetup.idleUntil, which pumps the main looper. The order of steps is required:
 * start first, a calculated route before startNavi, and an added terminal before its track is
 * queried. Results are only printed; nothing is asserted.
 */
package com.lorvonix.map.tencentsdk.example

import com.lorvonix.map.tencentsdk.impls.TencentMapService
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.track.MBAddTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackResponse
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBTrackClient
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The example host: starts the plug-in as the host app does, uses every factory of TencentMapService
 * once, then calls one bridge method of each business. Run it with
 * `mvn -B -q test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    /**
     * Prints one labelled result; these lines are the run's only output.
     */
    private fun show(what: String, result: Any?) = println("[example] $what -> $result")

    @Test
    fun run() {
        // setup() drives the activity through create, start and resume, so the views created below
        // get a live activity as their context.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Must come before every service or bridge call: it registers the host services and calls
        // MapInitializer.init.
        HostSetup.start(activity.application, 31.2304, 121.4737)   // the device is in Shanghai
        val service = TencentMapService()
        // One biz model is passed to every factory, so all calls in this run carry the same
        // module, page and biz names.
        val biz = MBBizModel().apply { moduleName = "example"; pageName = "host"; bizName = "demo" }
        val shanghai = MBLatLng(31.2304, 121.4737)
        val suzhou = MBLatLng(31.2990, 120.5853)

        // Map view with a marker.
        val mapView = service.getMapView(activity, biz)!!
        // marker may be null; the safe calls below then print "null" instead of throwing.
        val marker = mapView.addMarker(MBMarkerOptions(position = suzhou, title = "Suzhou"))
        show("getMapView.addMarker", "marker ${marker?.getId()} '${marker?.getTitle()}' at ${marker?.getPosition()}")

        // Navigator: plan a route, then start navigation on it.
        val events = mutableListOf<String>()
        // A dynamic proxy implements every callback at once. The Object methods get real answers
        // so the listener can be compared and hashed. Every other callback records its method name
        // in events, in arrival order, and returns null.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMBAMapNaviListener::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "ExampleNaviListener"
                else -> { events.add(m.name); null }
            }
        } as IMBAMapNaviListener
        val nav = service.getMBAMapNav(activity, biz)!!
        // The listener is added before the route is calculated, so the success event cannot be
        // missed.
        nav.addAMapNaviListener(listener)
        // The route has one start point and one end point, converted from the MBLatLng values
        // above.
        nav.calculateDriveRoute(
            listOf(MBNaviLatLng(shanghai.latitude, shanghai.longitude)),
            listOf(MBNaviLatLng(suzhou.latitude, suzhou.longitude)), null, 0
        )
        // idleUntil gives up after 5 s, and its result is ignored here. On a timeout the run
        // simply carries on, and the missing event shows up in the printed list.
        HostSetup.idleUntil { "onCalculateRouteSuccess" in events }
        val started = nav.startNavi(1, 0)
        HostSetup.idleUntil { "onStartNavi" in events }
        // May be null when no route was planned; the printout handles that.
        val path = nav.getNaviPath()
        show("getMBAMapNav.calculateDriveRoute+startNavi", "started=$started, path ${path?.pathId}: ${path?.allLength} m, ${path?.allTime} s; events $events")

        // Navigation view.
        val naviView = service.getMBNaviView(activity, biz)!!
        // Created with no saved state before the show mode is set.
        naviView.onCreate(null)
        naviView.setShowMode(2)
        show("getMBNaviView", "view ${naviView.naviView.javaClass.simpleName}, show mode overview")
        // Ends the navigation started above before the track part begins.
        nav.stopNavi()

        // Track client: register a terminal, gather one point, query its track.
        val track = service.getTrackQuery(activity, biz)!!
        val sid = "example-sid"
        // The timestamp suffix gives each run a fresh terminal name.
        val terminal = "truck-${System.currentTimeMillis()}"
        // The query window opens one second before gathering starts and closes one second after
        // the query, so the gathered point falls inside it.
        val since = System.currentTimeMillis() - 1000
        track.addTerminal(MBAddTerminalRequest(sid, terminal), null)
        track.startGather(null)
        track.stopGather(null)
        // Null means no answer yet; idleUntil polls for that to change.
        var trackRsp: Any? = null
        track.queryTerminalTrack(MBQueryTrackRequest(sid, terminal, since, System.currentTimeMillis() + 1000),
            object : IMBTrackClient.OnMBQueryTerminalTrackListener {
                override fun onQuerySuccess(response: MBQueryTrackResponse) { trackRsp = "${response.count} point(s)" }
                override fun onQueryFail(code: Int, msg: String?) { trackRsp = "failed $code $msg" }
            })
        // If neither callback fires within 5 s, trackRsp stays null and "null" is printed.
        HostSetup.idleUntil { trackRsp != null }
        show("getTrackQuery.queryTerminalTrack", trackRsp)

        // Map utils, route search, traffic bar, geocode, route search v2, drive manager.
        show("getMapUtil", service.getMapUtil(activity, biz).javaClass.simpleName)
        val utilV2 = service.getMapUtilV2(activity, biz)!!
        show("getMapUtilV2.calculateLineDistance", "Shanghai-Suzhou ${utilV2.calculateLineDistance(shanghai, suzhou)} m")
        show("getRouteSearch", service.getRouteSearch(activity, biz).javaClass.simpleName)
        show("getTrafficProgressView", service.getTrafficProgressView(activity, biz)?.view?.javaClass?.simpleName)
        show("getGeocodeSearch", service.getGeocodeSearch(activity, biz)?.javaClass?.simpleName)
        show("getRouteSearchV2", service.getRouteSearchV2(activity, biz)?.javaClass?.simpleName)
        show("getNaviDriveManager", service.getNaviDriveManager().javaClass.simpleName)

        // One bridge method of each business, with a JSON request as the host's pages send it.
        val line = """{"latitude":31.2304,"longitude":121.4737}"""
        // Each triple is business, method and request JSON. The track query reuses sid and
        // terminal, so it asks about the terminal registered above.
        val calls = listOf(
            Triple("navi", "calculateDistance",
                """{"origins":[$line],"destination":[{"latitude":31.2990,"longitude":120.5853}],"type":"1"}"""),
            Triple("search", "keywordsSearchPOI", """{"keywords":"加油站","city":"北京市","location":{"latitude":39.9,"longitude":116.4}}"""),
            Triple("track", "queryTerminalTrack",
                """{"tencentSid":"$sid","terminalName":"$terminal","startTime":$since,"endTime":${System.currentTimeMillis() + 1000}}"""),
            Triple("utils", "calculateLineDistance",
                """{"fromLocation":$line,"toLocation":{"latitude":31.2990,"longitude":120.5853}}"""),
            Triple("bgNav", "showNaviView", """{"text":"导航中 to Suzhou"}""")
        )
        for ((business, method, json) in calls) {
            // Waits up to 5 s for the first reply; a null reply prints null for every field.
            val rsp = HostSetup.call(activity, business, method, json)
            show("bridge $business.$method", "code ${rsp?.code}, message ${rsp?.message}, data ${com.google.gson.Gson().toJson(rsp?.data)}")
        }
    }
}
