/*
 * Checks what the service's factories hand out, on Robolectric, with the host set up before each
 * test. Map views are taken through their lifecycle, camera, bounds and projection, and the tests
 * also cover markers and overlays with their listeners, the my-location layer, the navi view's
 * options, modes and traffic bar, and the map utils. Most steps go through the host-facing
 * interfaces, then read the map SDK's objects by cast or reflection to confirm each call arrived.
 * Map-view counts in MBAmapViewManager and AppClientUtil.clientType are global state.
 */
package com.lorvonix.map.tencentsdk.map

import android.graphics.Bitmap
import android.graphics.Rect
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.lorvonix.lib.location.service.HostLocation
import com.lorvonix.lib.util.client.AppClientUtil
import com.lorvonix.map.tencentsdk.example.HostSetup
import com.lorvonix.map.tencentsdk.impls.TencentMapService
import com.lorvonix.map.tencentsdk.impls.TencentRouteSearch
import com.lorvonix.map.tencentsdk.impls.nav.MBNaviDriveManager
import com.lorvonix.map.tencentsdk.impls.services.geocoder.MBGeocodeSearch
import com.lorvonix.map.tencentsdk.impls.services.route.MBRouteSearch
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.impls.tencent.nav.TencentNaviView
import com.lorvonix.map.tencentsdk.tencent.TencentMapMarker
import com.lorvonix.map.tencentsdk.tencent.TencentMapPolyline
import com.lorvonix.map.tencentsdk.util.GDMapUtilV2
import com.lorvonix.map.tencentsdk.util.MBAmapViewManager
import com.lorvonix.map.tencentsdk.util.MapUtils
import com.tencent.map.tools.orientation.OrientationManager
import com.tencent.navix.api.layer.NavigatorLayerRootDrive
import com.tencent.navix.api.model.NavDayNightMode
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester
import com.tencent.navix.ui.NavigatorLayerViewDrive
import com.tencent.navix.ui.component.NavTrafficBar
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBAlphaAnimation
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraPosition
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraUpdate
import com.wlqq.phantom.plugin.amap.service.bean.MBCircleOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBHeatMapProvider
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolygonOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolylineOptions
import com.wlqq.phantom.plugin.amap.service.bean.navi.MBAMapNaviViewOptions
import com.wlqq.phantom.plugin.amap.service.bean.navi.MBRouteOverlayOptions
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBAnimation
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBMovingPointOverlay
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapView
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.listener.IMBAMapNaviViewListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapServiceTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * One service for the whole class; each factory call makes its own object from it.
     */
    private val service = TencentMapService()
    /**
     * An empty biz model, passed to every factory.
     */
    private val biz = MBBizModel()

    /**
     * Runs before each test, so every factory finds the host ready.
     */
    @Before
    fun setUp() = HostSetup.start(ctx)

    /** A map view as the host gets it, laid out at 1000 x 1000 px. */
    private fun mapView(): IMapView = service.getMapView(ctx, biz)!!.also { it.mapView.layout(0, 0, 1000, 1000) }

    /**
     * The SDK map behind a host map view, used to read state that the interface does not expose.
     */
    private fun sdk(view: IMapView): TencentMap = (view.mapView as TextureMapView).map

    private fun ll(lat: Double, lon: Double) = MBLatLng(lat, lon)

    /**
     * The default tolerance is 1e-6 degrees, about 0.1 m.
     */
    private fun near(expected: MBLatLng, actual: MBLatLng?, tol: Double = 1e-6) {
        assertEquals(expected.latitude, actual!!.latitude, tol)
        assertEquals(expected.longitude, actual.longitude, tol)
    }

    /**
     * Advances the main looper's clock so that delayed posts, such as animations and smooth moves,
     * run.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun mapViewLifecycleCameraAndBounds() {
        // The manager counts live map views: creating one adds one, and onDestroy takes it away
        // again.
        val before = MBAmapViewManager.mapViewInfoData.currentMapAmount
        val view = mapView()
        assertEquals(before + 1, MBAmapViewManager.mapViewInfoData.currentMapAmount)
        view.onCreate(null)
        idleFor(0) // lets the first fix arrive: the location helper keeps it for views made later
        // onCreate alone leaves the SDK view resumed.
        assertEquals("resumed", (view.mapView as TextureMapView).lifecycleState)

        view.moveCamera(MBCameraUpdate(ll(30.0, 120.0), isNewPosition = true, zoom = 12f))
        view.zoomIn()
        view.zoomOut(true)
        view.setZoom(15f, true)
        // Whatever zoomIn and zoomOut did, setZoom leaves the level at exactly 15.
        assertEquals(15f, view.zoomLevel)
        var finished = false
        view.animateCamera(MBCameraUpdate(ll(31.0, 121.0), true, 10f), object : IMapView.OnCancelableCallback {
            override fun onFinish() { finished = true }
            override fun onCancle() {}
        })
        // onFinish must have run before animateCamera returned, because nothing is idled in
        // between.
        assertTrue(finished)
        near(ll(31.0, 121.0), view.cameraPosition!!.target)
        // a scroll offset moves the old target 100 px to the left of the centre
        view.animateCamera(MBCameraUpdate(ll(31.0, 121.0), true, scorllX = 100f))
        // The view is 1000 px wide, so the target would be drawn at centre x 500; a 100 px scroll
        // puts it at x 400.
        assertEquals(400, view.toScreenLocation(ll(31.0, 121.0))!!.x)

        // bounds with padding: both points inside the padded area, centred
        view.newLatLngBoundsRect(100, listOf(ll(30.0, 120.0), ll(30.2, 120.4)))
        val a = view.toScreenLocation(ll(30.0, 120.0))!!
        val b = view.toScreenLocation(ll(30.2, 120.4))!!
        // a is the south-west corner, so it is drawn lower and further left than b: a larger y and
        // a smaller x.
        assertTrue(a.x >= 100 && b.x <= 900 && b.y >= 100 && a.y <= 900)
        // Centred horizontally: the two x values add up to 1000, within 2 px.
        assertEquals(1000f, (a.x + b.x).toFloat(), 2f)
        view.setPointToCenter(250, 750)
        // After setPointToCenter, the camera target is drawn at the given screen point.
        assertEquals(android.graphics.Point(250, 750), view.toScreenLocation(view.cameraPosition!!.target))

        view.onPause()
        assertEquals("paused", (view.mapView as TextureMapView).lifecycleState)
        view.onDestroy()
        assertEquals("destroyed", (view.mapView as TextureMapView).lifecycleState)
        // onDestroy returns the map count to its value from before the test.
        assertEquals(before, MBAmapViewManager.mapViewInfoData.currentMapAmount)
    }

    @Test
    fun boundsRules() {
        val view = mapView()
        // Starting at zoom 7 makes a zoom that was kept easy to tell apart.
        view.moveCamera(MBCameraUpdate(ll(30.0, 120.0), true, 7f))
        // one point only recenters: the zoom stays
        view.newLatLngBoundsRect(50, listOf(ll(35.0, 110.0)))
        near(ll(35.0, 110.0), view.cameraPosition!!.target)
        assertEquals(7f, view.zoomLevel)
        // with a centre, each point also counts mirrored: the same camera as bounds over both points
        view.newLatLngBoundsRectWithCenter(50, listOf(ll(31.0, 121.0)), ll(30.0, 120.0))
        val mirrored = view.cameraPosition!!
        view.newLatLngBoundsRect(50, listOf(ll(29.0, 119.0), ll(31.0, 121.0)))
        near(view.cameraPosition!!.target!!, mirrored.target)
        assertEquals(view.zoomLevel, mirrored.zoom)
        // The mirrored camera is centred on the given centre.
        near(ll(30.0, 120.0), mirrored.target)
        assertTrue(mirrored.zoom != 7f)
        // a missing centre or empty list leaves the camera
        view.newLatLngBoundsRectWithCenter(50, emptyList(), ll(0.0, 0.0))
        view.newLatLngBoundsRectWithCenter(50, listOf(ll(1.0, 1.0)), null)
        // The target left by the two-point bounds is still 30, 120.
        near(ll(30.0, 120.0), view.cameraPosition!!.target)
    }

    @Test
    fun markersAndOverlays() {
        val view = mapView()
        val map = sdk(view)
        // addMarker answers the host marker for an option titled a.
        val m = view.addMarker(MBMarkerOptions(ll(31.0, 121.0), "a"))!!
        // addMarkers drops the null option and the option that has no position, so only one marker
        // is added.
        val added = view.addMarkers(listOf(MBMarkerOptions(ll(31.5, 121.5)), null, MBMarkerOptions()), ctx)!!
        assertEquals(1, added.size)
        val screen = view.mapScreenMarkers!!
        // The map shows m and the one added marker.
        assertEquals(2, screen.size)
        near(ll(31.5, 121.5), screen.first { it.getId() == added[0].getId() }.getPosition())
        near(ll(31.0, 121.0), screen.first { it.getId() == m.getId() }.getPosition())

        m.setTitle("b"); m.setVisible(false); m.setZIndex(2.7f); m.setRotateAngle(30f)
        m.setIcon(MBMarkerOptions(bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))
        val sdkMarker = (m as TencentMapMarker).marker!!
        assertEquals("b", sdkMarker.title)
        assertFalse(sdkMarker.isVisible)
        // A z index set as 2.7 reads back as 2.
        assertEquals(2f, m.getZIndex())
        assertEquals(30f, sdkMarker.rotation)
        assertNotNull(sdkMarker.icon)
        val events = mutableListOf<String>()
        // An alpha animation from 1 to 0.2 over 500 ms; one second of idling runs it to its end.
        m.setAnimation(MBAlphaAnimation(1f, 0.2f, 500).also {
            it.animationListener = object : IMBAnimation.AnimationListener {
                override fun onAnimationStart() { events += "start" }
                override fun onAnimationEnd() { events += "end" }
            }
        })
        assertTrue(m.startAnimation())
        idleFor(1)
        // The listener hears start and then end, once each.
        assertEquals(listOf("start", "end"), events)
        // The SDK marker keeps the final alpha.
        assertEquals(0.2f, sdkMarker.alpha)

        // info window from the host's adapter; its click reaches the listener with the marker
        val window = View(ctx)
        var clicked: String? = null
        view.setInfoWindowAdapter(object : IMapView.InfoWindowAdapter {
            override fun getInfoWindow(marker: IMapMarker) = window
            override fun getInfoContents(marker: IMapMarker): View? = null
        })
        view.setOnInfoWindowClickListener { clicked = it.getId() }
        m.showInfoWindow()
        // The window shown is the one the host adapter's getInfoWindow returns.
        assertTrue(m.isInfoWindowShown())
        window.performClick()
        // Clicking that view reaches the host's listener with m's id.
        assertEquals(m.getId(), clicked)
        m.remove()
        assertTrue(m.isRemoved())
        // A removed marker leaves the on-screen list.
        assertEquals(listOf(added[0].getId()), view.mapScreenMarkers!!.map { it.getId() })

        val line = view.addPolyline(MBPolylineOptions(listOf(ll(30.0, 120.0), ll(30.0, 121.0))))!!
        // The points come back as they were given.
        assertEquals(listOf(ll(30.0, 120.0), ll(30.0, 121.0)), line.getPoints())
        line.setDottedLine(true)
        // setDottedLine switches the dotted state both on and off.
        assertTrue(line.isDottedLine())
        line.setDottedLine(false)
        assertFalse(line.isDottedLine())
        val square = listOf(ll(30.0, 120.0), ll(30.0, 121.0), ll(31.0, 121.0), ll(31.0, 120.0))
        val polygon = view.addPolygon(MBPolygonOptions(square))!!
        // contains is true inside the square and false north of it.
        assertTrue(polygon.contains(ll(30.5, 120.5)))
        assertFalse(polygon.contains(ll(31.5, 120.5)))
        // A circle option without a centre gives no circle.
        assertNull(view.addCircleV2(MBCircleOptions(radius = 10.0)))
        val circle = view.addCircleV2(MBCircleOptions(ll(30.0, 120.0), 500.0))!!
        circle.setCenter(ll(30.1, 120.1))
        // setCenter reaches the SDK circle.
        assertEquals(LatLng(30.1, 120.1), (circle as com.lorvonix.map.tencentsdk.tencent.TencentCircle).circle!!.getCenter())
        // Reflection reads the SDK map's private list of vector overlays, which is where the heat
        // map lands.
        val overlays = TencentMap::class.java.getDeclaredField("vectorOverlays").apply { isAccessible = true }
        view.addHeatMap(MBHeatMapProvider(square, 10))
        // addHeatMap adds one overlay, and removeHeatMap takes it away again.
        assertEquals(1, (overlays.get(map) as List<*>).size)
        view.removeHeatMap()
        assertEquals(0, (overlays.get(map) as List<*>).size)
    }

    @Test
    fun smoothMoveReportsRemainingDistance() {
        val view = mapView()
        // Without a context there is no overlay.
        assertNull(view.addSmoothMarker(null, MBMarkerOptions(ll(0.0, 0.0))))
        val overlay = view.addSmoothMarker(ctx, MBMarkerOptions(ll(0.0, 0.0)))!!
        val moves = mutableListOf<Double>()
        // Four points 1 degree apart on the equator make three legs of about 111 195 m each.
        overlay.setPoints(listOf(ll(0.0, 0.0), ll(0.0, 1.0), ll(0.0, 2.0), ll(0.0, 3.0)))
        // The whole move takes three seconds, and idling for four lets it finish.
        overlay.setTotalDuration(3)
        overlay.setMoveListener(object : IMBMovingPointOverlay.MBMoveListener {
            override fun move(distance: Double) { moves += distance }
        })
        overlay.startSmoothMove()
        idleFor(4)
        assertEquals(4, moves.size)
        // Each report is the distance still to go: two legs after the first report, one after the
        // second, then 0 twice at the end.
        listOf(2 * 111195.0, 111195.0, 0.0, 0.0).forEachIndexed { i, d -> assertEquals(d, moves[i], 2.0) }
        // The overlay stops on the last point.
        near(ll(0.0, 3.0), overlay.getPosition())
    }

    @Test
    fun listenersFireThroughTheSdk() {
        val view = mapView()
        val map = sdk(view)
        val got = mutableListOf<String>()
        // Each listener appends a tag, so the order of events can be compared at the end.
        view.setOnMapClickListener { got += "click ${it.latitude},${it.longitude}" }
        view.setOnMapLongClickListener { got += "long ${it.latitude},${it.longitude}" }
        view.setOnMarkerClickListener { got += "marker ${it.getId()}"; true }
        view.setOnPolylineClickListener { got += "line ${it.getId()}" }
        view.setOnMapLoadedListener { got += "loaded" }
        view.setOnCameraChangeListener(object : IMapView.OnCameraChangeListener {
            override fun onCameraChange(position: MBCameraPosition) { got += "camera ${position.zoom}" }
            override fun onCameraChangeFinish(position: MBCameraPosition) { got += "finish ${position.zoom}" }
        })
        // Waits for the map-loaded event before dispatching anything, so loaded comes first in the
        // list.
        HostSetup.idleUntil { "loaded" in got }
        // The SDK map's dispatch calls stand in for user gestures.
        map.dispatchMapClick(LatLng(30.0, 120.0))
        map.dispatchMapLongClick(LatLng(31.0, 121.0))
        val m = view.addMarker(MBMarkerOptions(ll(30.0, 120.0)))!!
        // dispatchMarkerClick answers what the host listener returned, which is true here.
        assertTrue(map.dispatchMarkerClick((m as TencentMapMarker).marker!!))
        val line = view.addPolyline(MBPolylineOptions(listOf(ll(30.0, 120.0), ll(30.0, 121.0))))!!
        map.dispatchPolylineClick((line as TencentMapPolyline).polyline!!, LatLng(30.0, 120.5))
        // One zoom change gives one change event and one finish event, both with zoom 9.
        view.setZoom(9f)
        assertEquals(
            listOf("loaded", "click 30.0,120.0", "long 31.0,121.0", "marker ${m.getId()}", "line ${line.getId()}", "camera 9.0", "finish 9.0"),
            got
        )
    }

    @Test
    fun myLocationAndCompassThreshold() {
        val view = mapView()
        val map = sdk(view)
        // The layer is enabled first, then onCreate starts the view.
        view.setMyLocationEnabled(true)
        view.onCreate(null)
        val fixes = mutableListOf<Location>()
        view.setOnMyLocationChangeListener { fixes += it }
        // Waits until the host location reaches the listener.
        assertTrue(HostSetup.idleUntil { fixes.isNotEmpty() })
        assertEquals(HostLocation.latitude, fixes[0].latitude, 1e-9)
        assertEquals(HostLocation.longitude, fixes[0].longitude, 1e-9)
        // The SDK map's own location is the same fix.
        assertEquals(HostLocation.latitude, map.myLocation.latitude, 1e-9)
        // only heading changes of more than 5 degrees reach the shown location
        val bearing = map.myLocation.bearing
        OrientationManager.giveHeading(bearing + 4f)
        // A 4-degree change is ignored.
        assertEquals(bearing, map.myLocation.bearing)
        OrientationManager.giveHeading(bearing + 10f)
        // A 10-degree change is applied.
        assertEquals(bearing + 10f, map.myLocation.bearing)
        OrientationManager.giveHeading(bearing + 5f)
        // The threshold counts from the last heading that was applied: +5 is 5 degrees from +10,
        // not more than 5, so it is ignored.
        assertEquals(bearing + 10f, map.myLocation.bearing)
        OrientationManager.giveHeading(bearing + 4.9f)
        // +4.9 is 5.1 degrees from +10, so it is applied, even though it is close to the starting
        // heading.
        assertEquals(bearing + 4.9f, map.myLocation.bearing)
        view.onDestroy()
    }

    @Test
    fun projectionRegionAndStoredRoutes() {
        val view = mapView()
        // Zoom 14 around 30, 120.
        view.moveCamera(MBCameraUpdate(ll(30.0, 120.0), true, 14f))
        val p = view.toScreenLocation(ll(30.01, 120.02))!!
        // Screen to map inverts map to screen within 1e-4 degrees.
        near(ll(30.01, 120.02), view.getMBLatLngFromScreenLocation(p.x, p.y), 1e-4)
        // The centre pixel of the 1000 px view maps back to the camera target.
        near(ll(30.0, 120.0), view.getMBLatLngFromScreenLocation(500, 500), 1e-4)
        val region = view.visibleRegion!!
        // North is up: the far corners have the larger latitude, and the left corners the smaller
        // longitude.
        assertTrue(region.farLeft!!.latitude > 30.0 && region.nearLeft!!.latitude < 30.0)
        assertTrue(region.nearLeft!!.longitude < 120.0 && region.nearRight!!.longitude > 120.0)
        // The far-left and near-right corners are symmetric about the target.
        near(ll(30.0, 120.0), ll((region.farLeft!!.latitude + region.nearRight!!.latitude) / 2,
            (region.farLeft!!.longitude + region.nearRight!!.longitude) / 2), 1e-4)

        // A time-based uid keeps these stored routes apart from those of other tests.
        val uid = "map-${System.nanoTime()}"
        val ends = """"startPoi":{"latitude":31.23,"longitude":121.47},"endPoi":{"latitude":31.3,"longitude":121.6}"""
        // HostSetup.call sends the request and returns its answer, where code 0 is success.
        assertEquals(0, HostSetup.call(ctx, "navi", "independentCalculateRouteV2", """{"independentReqUid":"$uid",$ends}""")!!.code)
        // The stored group's main path starts at the request's startPoi.
        assertEquals(31.23, view.getIndepNaviPathGroup(uid)!!.mainPath!!.startPoi!!.latitude, 1e-9)
        assertEquals(121.6, view.getIndepRouteInfoModel(uid)!!.endPoi!!.longitude, 1e-9)
        AppClientUtil.clientType = 2 // a driver: consignors never take the engine, so nothing would be stored
        assertEquals(0, HostSetup.call(ctx, "navi", "ftaCalculateRoute", """{"independentReqUid":"f$uid","needNav":true,$ends}""")!!.code)
        // Set back to 1 after the call; the group stored under the driver setting is still
        // readable.
        AppClientUtil.clientType = 1
        assertTrue(view.getFtaRoutePathGroup("f$uid")!!.paths!!.isNotEmpty())
        // An unknown uid gives null.
        assertNull(view.getIndepNaviPathGroup("none-$uid"))
    }

    @Test
    fun naviViewOptionsModesOverlaysAndTrafficBar() {
        val nv = service.getMBNaviView(ctx, biz) as TencentNaviView
        // Reflection reaches the SDK root drive layer that TencentNaviView keeps in a private
        // field.
        val root = TencentNaviView::class.java.getDeclaredField("mTencentNaviView")
            .apply { isAccessible = true }.get(nv) as NavigatorLayerRootDrive
        // The SDK layer view sits at child index 1 of the navi view.
        val layer = (nv.naviView as ViewGroup).getChildAt(1) as NavigatorLayerViewDrive
        val got = mutableListOf<String>()
        nv.setAMapNaviViewListener(object : IMBAMapNaviViewListener {
            override fun onShowEnlargerForTencent(rect: Rect) { got += "show" }
            override fun onHideEnLargerForTencent() { got += "hide" }
            override fun onNaviMapMode(mode: Int) { got += "map $mode" }
            override fun onNaviViewShowMode(mode: Int) { got += "show $mode" }
            override fun onMapTypeChanged(type: Int) { got += "type $type" }
        })
        nv.onCreate(null)
        val car = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        nv.setViewOptions(MBAMapNaviViewOptions(isNaviNight = true, isTrafficLine = true, carBitmap = car, endPointBitmap = car,
            routeOverlayOptions = MBRouteOverlayOptions().apply { isShowCameOnRoute = false; rect = Rect(1, 2, 3, 4) },
            tencentEnlargeRect = Rect(10, 20, 30, 40), tencentEnlargerAspectRatio = 1.5f))
        // Of the listener's methods, setViewOptions fires only onMapTypeChanged, with the value 3.
        assertEquals(listOf("type 3"), got)
        // isTrafficLine turns on traffic in the SDK map.
        assertTrue(root.mapApi.isTrafficEnabled)
        // carBitmap becomes the locator icon, and endPointBitmap becomes the route's end icon.
        assertEquals(car, root.locatorStyleConfig!!.locatorIcon)
        assertEquals(car, root.routeMarkerStyleConfig!!.endIcon)
        // isShowCameOnRoute false turns off camera markers on the route.
        assertFalse(root.routeElementConfig!!.cameraMarkerEnable)
        // The route overlay rect reaches the vision config as left, top, right and bottom.
        assertEquals(listOf(1, 2, 3, 4), layer.navMapVisionConfig!!.run { listOf(left, top, right, bottom) })
        // The enlarge rect's top, left and right become the enlarged map's top, left and right
        // margins.
        assertEquals(listOf(20, 10, 30), layer.enlargedMapUIConfig!!.run { listOf(marginTop, marginLeft, marginRight) })
        assertEquals(1.5f, layer.enlargedMapUIConfig!!.aspectRatio)

        nv.setShowMode(2)
        // Show mode 2 reports only the show mode.
        assertEquals("show 2", got.last())
        nv.setShowMode(3)
        // Show mode 3 also reports map mode 0, before the show mode.
        assertEquals(listOf("map 0", "show 3"), got.takeLast(2))
        nv.setNaviMode(1)
        // Navi mode 1 reports map mode 1, then show mode 3 again.
        assertEquals(listOf("map 1", "show 3"), got.takeLast(2))

        val m = nv.addMarker(ctx, MBMarkerOptions(ll(30.0, 120.0)))!!
        // A marker added through the navi view appears on the SDK layer's map with the same id and
        // position.
        assertEquals(LatLng(30.0, 120.0), root.mapApi.screenMarkers.single { it.id == m.getId() }.position)
        assertNotNull(nv.addPolyline(MBPolylineOptions(listOf(ll(30.0, 120.0), ll(30.1, 120.1)))))
        assertTrue(nv.addPolygon(MBPolygonOptions(listOf(ll(30.0, 120.0), ll(30.0, 121.0), ll(31.0, 120.5))))!!.contains(ll(30.2, 120.5)))
        nv.newLatLngBoundsRect(0, 0, 0, 0, mutableListOf(MBNaviLatLng(30.0, 120.0), MBNaviLatLng(31.0, 121.0)))
        // Bounds over latitudes 30 and 31 put the camera at latitude 30.5.
        assertEquals(30.5, root.mapApi.cameraPosition.target!!.latitude, 1e-6)

        // the traffic bar is fed by the navigator once navigation starts
        val bar = service.getTrafficProgressView(ctx, biz)!!
        // setLazyTrafficProgressBarView links the bar before any route exists.
        nv.setLazyTrafficProgressBarView(bar)
        val navigator = TencentNaviManager.getAmapNavi()
        var routeId: String? = null
        navigator.searchRoute(RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
            .start(NavSearchPoint(30.0, 120.0)).end(NavSearchPoint(30.1, 120.1)).build(),
            object : DriveRoutePlanRequestCallback() {
                override fun onResultCallback(navRoutePlan: NavRoutePlan<NavDriveRoute>?, error: NavError?) {
                    routeId = navRoutePlan?.routes?.first()?.routeId
                }
            })
        // The route search is asynchronous, so the test waits for its route id.
        assertTrue(HostSetup.idleUntil { routeId != null })
        navigator.startNavigation(routeId!!)
        navigator.stopNavigation()
        // Starting navigation gave the bar traffic for exactly that route.
        assertEquals(routeId, (bar.view as NavTrafficBar).routeTraffic!!.single().routeId)

        // after onDestroy the view no longer hears the navigator
        nv.onDestroy()
        got.clear()
        navigator.setDayNightMode(NavDayNightMode.DAY)
        // A day/night switch after onDestroy reaches none of the listener's methods.
        assertEquals(emptyList<String>(), got)
    }

    @Test
    fun mapUtils() {
        val u = service.getMapUtilV2(ctx, biz)!!
        // One degree of longitude on the equator gives the same 111 195 m as the haversine helper.
        assertEquals(111195f, u.calculateLineDistance(ll(0.0, 0.0), ll(0.0, 1.0)), 1f)
        // A null end gives 0.
        assertEquals(0f, u.calculateLineDistance(null, ll(0.0, 1.0)))
        // a 1 x 1 degree box at the equator: about 111.32 km x 111.32 km
        val box = 1.2392e10f
        assertEquals(box, u.calculateArea(listOf(ll(0.0, 0.0), ll(0.0, 1.0), ll(1.0, 1.0), ll(1.0, 0.0))), box * 0.002f)
        // Two opposite corners give the same box area as the four-corner list.
        assertEquals(box, u.calculateArea(ll(1.0, 0.0), ll(0.0, 1.0)), box * 0.002f)
        // Two points enclose no area.
        assertEquals(0f, u.calculateArea(listOf(ll(0.0, 0.0), ll(1.0, 1.0))))
        assertEquals(0f, u.calculateArea(null, ll(0.0, 1.0)))
        val navData = File(ctx.cacheDir, "nav_data").apply { mkdirs() }
        // getAssetsCacheFile names the file inside nav_data in the cache directory.
        assertEquals(File(navData, "route.dat").absolutePath, MapUtils.getAssetsCacheFile(ctx, "route.dat"))
        val path = MBAMapNaviPath().apply { drawPathPoints = listOf(ll(0.0, 0.0), ll(0.0, 1.0)); drawPathTrafficStatus = listOf(1, 3) }
        val drawn = (u as GDMapUtilV2).buildMBTrafficStatus(path)!!
        // buildMBTrafficStatus copies the path's points and traffic statuses; a null path gives
        // null.
        assertEquals(path.drawPathPoints, drawn.drawPathPoints)
        assertEquals(listOf(1, 3), drawn.drawPathTrafficStatus)
        assertNull(u.buildMBTrafficStatus(null))
    }

    @Test
    fun factoriesHandOutTheirObjects() {
        assertNotNull(service.getMapUtil(ctx, biz))
        assertTrue(service.getRouteSearch(ctx, biz) is TencentRouteSearch)
        // The traffic view is the SDK's traffic bar.
        assertTrue(service.getTrafficProgressView(ctx, biz)!!.view is NavTrafficBar)
        assertTrue(service.getGeocodeSearch(ctx, biz) is MBGeocodeSearch)
        assertTrue(service.getRouteSearchV2(ctx, biz) is MBRouteSearch)
        assertTrue(service.getNaviDriveManager() is MBNaviDriveManager)
        // getNaviDriveManager makes a new manager on every call.
        assertNotSame(service.getNaviDriveManager(), service.getNaviDriveManager())
        // getMBAMapNav works even without a context.
        assertNotNull(service.getMBAMapNav(null, biz))
        // Every other factory here answers null when there is no context.
        listOf(service.getMapView(null, biz), service.getMBNaviView(null, biz), service.getTrafficProgressView(null, biz),
            service.getGeocodeSearch(null, biz), service.getRouteSearchV2(null, biz), service.getTrackQuery(null, biz))
            .forEach { assertNull(it) }
    }
}
