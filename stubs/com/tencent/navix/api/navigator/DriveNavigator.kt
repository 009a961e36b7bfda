// Stand-in for the vendor navigation engine behind NavigatorDrive (com.tencent.navix.api.navigator):
// plans straight legs start -> waypoints -> end, remembers the routes by id, starts and stops
// navigation and calls the observers; no road network and no real positioning.
package com.tencent.navix.api.navigator

import android.os.Handler
import android.os.Looper
import com.tencent.navix.api.config.MultiRouteConfig
import com.tencent.navix.api.layer.NavigatorLayerRootDrive
import com.tencent.navix.api.model.NavDayNightMode
import com.tencent.navix.api.model.NavDayNightStatus
import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavDriveRouteData
import com.tencent.navix.api.model.NavDriveRoutePlan
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavRerouteReqParam
import com.tencent.navix.api.model.NavRouteDataInfo
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.model.NavTTSMode
import com.tencent.navix.api.observer.NavigatorDriveObserver
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester
import com.tencent.navix.tts.DefaultTTSPlayer
import com.tencent.navix.tts.TTSPlayer
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.util.Calendar
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal class DriveNavigator : NavigatorDrive {
    private val observers = mutableListOf<NavigatorDriveObserver>()
    private val routes = HashMap<String, NavDriveRoute>()
    private val routeOptions = HashMap<String, DriveRoutePlanOptions?>()
    private var nextRouteId = 1L
    private var mainRoute: NavDriveRoute? = null
    private var navigating = false
    private var ttsPlayer: TTSPlayer? = null
    internal var multiRouteConfig: MultiRouteConfig? = null
        private set
    private val simulator = Simulator { stopSimulation() }

    // Bumped on every simulation start and stop; a step of an older run ends itself.
    private var simulationRun = 0
    private var passedIndex = 0

    /** The last simulated fix while navigating (read by the track SDK's nav location source). */
    @Volatile
    internal var currentFix: NavLocationInfo? = null
        private set

    override fun registerObserver(observer: NavigatorDriveObserver) {
        if (observer !in observers) observers.add(observer)
    }

    override fun unregisterObserver(observer: NavigatorDriveObserver?) {
        observer?.let { observers.remove(it) }
    }

    /**
     * The route is computed on the device as straight legs between the given points, and the plan
     * always holds exactly one route. The SDK instead asks its online route service, which follows
     * real roads and can return alternative routes when multi-route is enabled.
     */
    override fun searchRoute(requester: RoutePlanRequester, callback: DriveRoutePlanRequestCallback) {
        val plan = plan(requester.start, requester.wayPoints, requester.end, requester.options)
        main().post {
            if (plan != null) {
                callback.onResultCallback(plan, null)
            } else {
                callback.onResultCallback(null, NavError(NavError.Code.POINTS_ERROR.asValue(), "start or end point missing or at 0/0"))
            }
        }
    }

    /**
     * Only the simulator moves the car here. If the simulator is not enabled, no location or
     * progress updates are ever sent. The SDK, by contrast, also guides by the device's real
     * position.
     */
    override fun startNavigation(routeId: String): Boolean {
        val route = routes[routeId] ?: return false
        stopSimulation()
        mainRoute = route
        navigating = true
        dispatch { it.onDidStartNavigation() }
        dispatch { it.onUpdateRouteTraffic(mutableListOf(routeData(route))) }
        if (simulator.enabled) startSimulation(route)
        return true
    }

    override fun stopNavigation() {
        stopSimulation()
        navigating = false
        currentFix = null
        dispatch { it.onDidStopNavigation() }
    }

    override fun isNavigating(): Boolean = navigating

    /** The options the route with this id was planned with. */
    internal fun planOptions(routeId: String): DriveRoutePlanOptions? = routeOptions[routeId]

    override fun setMainRoute(routeId: String): Boolean {
        val route = routes[routeId] ?: return false
        mainRoute = route
        dispatch { it.onMainRouteDidChange(routeId, 0) }
        return true
    }

    override fun getNavRouteDataInfo(): NavRouteDataInfo? = mainRoute?.let { NavRouteDataInfo(routeData(it), it) }

    /** Plans again from the simulated position (or the route start) through the waypoints not yet passed. */
    override fun reroute(param: NavRerouteReqParam) {
        val route = mainRoute
        val start = route?.startPoint
        val end = route?.endPoint
        if (route == null || start == null || end == null) {
            main().post { dispatch { it.onRerouteDidFail(param.reason, NavError(NavError.Code.NO_ROUTE.asValue(), "no main route")) } }
            return
        }
        val fix = currentFix
        val from = if (fix != null) NavSearchPoint(fix.latitude, fix.longitude) else NavSearchPoint(start.latitude, start.longitude)
        val points = route.routePoints.orEmpty()
        val via = route.waypoints.orEmpty()
            .filter { w -> points.indexOfFirst { it.latitude == w.latitude && it.longitude == w.longitude } > passedIndex }
            .map { NavSearchPoint(it.latitude, it.longitude) }
        val base = routeOptions[route.routeId] ?: DriveRoutePlanOptions()
        val options = base.copy(
            avoidHighway = param.avoidHighway ?: base.avoidHighway,
            preferHighway = param.preferHighway ?: base.preferHighway,
            avoidCongestion = param.avoidTraffic ?: base.avoidCongestion,
            avoidToll = param.avoidToll ?: base.avoidToll
        )
        val plan = plan(from, via, NavSearchPoint(end.latitude, end.longitude), options)
        main().post {
            if (plan == null) {
                dispatch { it.onRerouteDidFail(param.reason, NavError(NavError.Code.POINTS_ERROR.asValue(), "position at 0/0")) }
                return@post
            }
            val newRoute = plan.routes[0]
            mainRoute = newRoute
            dispatch { it.onRerouteDidSucceed(param.reason, plan) }
            if (navigating && simulator.enabled) {
                stopSimulation()
                startSimulation(newRoute)
            }
        }
    }

    override fun simulator(): Simulator = simulator

    override fun setTTSMode(mode: NavTTSMode) {
        dispatch { it.onTtsModeChange(mode) }
    }

    /** AUTO follows the clock: day from 06:00 to 18:00. */
    override fun setDayNightMode(mode: NavDayNightMode) {
        val status = when (mode) {
            NavDayNightMode.DAY -> NavDayNightStatus.DAY
            NavDayNightMode.NIGHT -> NavDayNightStatus.NIGHT
            NavDayNightMode.AUTO ->
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6..17) NavDayNightStatus.DAY else NavDayNightStatus.NIGHT
        }
        dispatch { it.onDayNightStatusChange(status) }
    }

    override fun setMultiRouteConfig(config: MultiRouteConfig) {
        multiRouteConfig = config
    }

    override fun getTTSPlayer(): TTSPlayer? = ttsPlayer

    override fun setTTSPlayer(player: TTSPlayer?) {
        ttsPlayer = player
        (player as? DefaultTTSPlayer)?.onBroadcast = { info -> dispatch { it.onPlayTTS(info) } }
    }

    /**
     * In this stub, binding and unbinding a view does nothing. In the SDK, binding connects the
     * layer view to the navigator so that it draws the route and the car.
     */
    override fun bindView(view: NavigatorLayerRootDrive?) {
    }

    override fun unbindView(view: NavigatorLayerRootDrive?) {
    }

    private fun dispatch(call: (NavigatorDriveObserver) -> Unit) {
        observers.toList().forEach(call)
    }

    private fun routeData(route: NavDriveRoute) = NavDriveRouteData(route.routeId, route.distance, route.trafficItems)

    /** One straight-leg route, or null when the start or end is missing or at 0/0. */
    private fun plan(
        start: NavSearchPoint?,
        wayPoints: List<NavSearchPoint>,
        end: NavSearchPoint?,
        options: DriveRoutePlanOptions?
    ): NavDriveRoutePlan? {
        if (start == null || end == null || isZero(start) || isZero(end)) return null
        val stops = (listOf(start) + wayPoints + end).map { LatLng(it.latitude, it.longitude) }
        val points = mutableListOf(stops[0])
        var metres = 0.0
        for (i in 1 until stops.size) {
            val a = stops[i - 1]
            val b = stops[i]
            val leg = distance(a, b)
            metres += leg
            val pieces = ceil(leg / POINT_SPACING_M).toInt().coerceIn(1, MAX_PIECES_PER_LEG)
            for (k in 1..pieces) {
                val f = k.toDouble() / pieces
                points.add(LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f))
            }
        }
        val id = (nextRouteId++).toString()
        val length = metres.roundToInt()
        val minutes = (metres / (SPEED_KMH * 1000 / 60)).roundToInt()
        val last = points.size - 1
        // A straight leg counts as highway only when the request prefers highways and does not avoid them.
        val grade = if (options != null && options.preferHighway && !options.avoidHighway) GRADE_HIGHWAY else GRADE_NATIONAL
        val route = NavDriveRoute(
            routeId = id,
            distance = length,
            time = minutes,
            routePoints = points,
            startPoint = stops.first(),
            endPoint = stops.last(),
            waypoints = stops.subList(1, stops.size - 1).toList(),
            trafficItems = listOf(NavDriveRoute.TrafficItem(0, last, TRAFFIC_SMOOTH, length)),
            segmentItems = listOf(
                NavDriveRoute.SegmentItem(0, last, length, minutes, 0, listOf(NavDriveRoute.RoadName(null, grade, 0, length, 0, last)))
            ),
            experienceRouteId = if (options?.truckOptions?.needExperienceRoute == true) id else null
        )
        routes[id] = route
        routeOptions[id] = options
        return NavDriveRoutePlan(listOf(route))
    }

    /** Posts one fix per second along the route at the simulator's speed, then the arrival. */
    private fun startSimulation(route: NavDriveRoute) {
        val points = route.routePoints.orEmpty()
        if (points.size < 2) return
        val along = DoubleArray(points.size)
        for (i in 1 until points.size) along[i] = along[i - 1] + distance(points[i - 1], points[i])
        val total = along.last()
        val step = simulator.speedKmh.coerceAtLeast(1) / 3.6
        val run = ++simulationRun
        passedIndex = 0
        var travelled = 0.0
        main().post(object : Runnable {
            override fun run() {
                if (run != simulationRun) return
                var i = passedIndex
                while (i < points.size - 2 && along[i + 1] <= travelled) i++
                passedIndex = i
                val a = points[i]
                val b = points[i + 1]
                val span = along[i + 1] - along[i]
                val f = if (span > 0) ((travelled - along[i]) / span).coerceIn(0.0, 1.0) else 1.0
                val fix = NavLocationInfo(
                    a.latitude + (b.latitude - a.latitude) * f,
                    a.longitude + (b.longitude - a.longitude) * f,
                    bearing(a, b),
                    step.toFloat(),
                    FIX_ACCURACY_M,
                    System.currentTimeMillis()
                )
                currentFix = fix
                val left = total - travelled
                val info = NavDriveDataInfo(
                    route.routeId, total.roundToInt(), left.roundToInt(),
                    (left / (step * 60)).roundToInt(), simulator.speedKmh, null
                )
                dispatch { it.onNavLocationInfoUpdate(fix) }
                dispatch { it.onNavDataInfoUpdate(info) }
                if (travelled >= total) {
                    dispatch { it.onWillArriveDestination() }
                    return
                }
                travelled = min(total, travelled + step)
                main().postDelayed(this, STEP_MS)
            }
        })
    }

    private fun stopSimulation() {
        simulationRun++
    }

    private fun main() = Handler(Looper.getMainLooper())

    private fun isZero(p: NavSearchPoint) = p.latitude == 0.0 && p.longitude == 0.0

    companion object {
        private const val EARTH_RADIUS_M = 6371000.0
        private const val SPEED_KMH = 60.0
        private const val POINT_SPACING_M = 500.0
        private const val MAX_PIECES_PER_LEG = 100
        private const val STEP_MS = 1000L
        private const val FIX_ACCURACY_M = 5f
        private const val TRAFFIC_SMOOTH = 1
        private const val GRADE_HIGHWAY = 0
        private const val GRADE_NATIONAL = 2

        /** Haversine distance in metres. */
        fun distance(a: LatLng, b: LatLng): Double {
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * EARTH_RADIUS_M * asin(sqrt(h))
        }

        /** Initial bearing from a to b in degrees, 0 = north. */
        fun bearing(a: LatLng, b: LatLng): Float {
            val lat1 = Math.toRadians(a.latitude)
            val lat2 = Math.toRadians(b.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val y = sin(dLng) * cos(lat2)
            val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
            return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
        }
    }
}
