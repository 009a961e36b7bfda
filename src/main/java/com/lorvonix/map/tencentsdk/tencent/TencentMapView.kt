/*
 * Adapts a Tencent TextureMapView to the IMapView and ITracker interfaces, converting the caller's
 * MB* model types to Tencent SDK types on the way in and back on the way out. Creating the view
 * lazily initialises the SDK first. init then registers one Tencent-side listener per event, and
 * each forwards to a nullable caller listener field that the public setters only store, so callers
 * can set or replace listeners at any time after construction. Lifecycle calls go to the view, and
 * onResume, onPause and onDestroy attach and detach orientation and location helpers. Their
 * updates merge a compass bearing into the last Location and push it through the nested
 * MyLocationSource, which the map activated as its location source.
 */
package com.lorvonix.map.tencentsdk.tencent

import android.content.Context
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.tencent.map.tools.orientation.OrientationListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraPosition
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraUpdate
import com.wlqq.phantom.plugin.amap.service.bean.MBCircleOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBHeatMapProvider
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBLocationStyle
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolygonOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolylineOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBVisibleRegion
import com.wlqq.phantom.plugin.amap.service.bean.bridge.IndependentRouteInfoModel
import com.wlqq.phantom.plugin.amap.service.bean.ftamap.FtaRoutePathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBCircle
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBMovingPointOverlay
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapPolygon
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapPolyline
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapView
import com.lorvonix.map.tencentsdk.bean.tencent.toTencentCameraPosition
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.transform.maps.toMBCameraPosition
import com.lorvonix.map.tencentsdk.transform.maps.toTencentCircleOptions
import com.lorvonix.map.tencentsdk.transform.maps.toTencentHeatMapProvider
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentMarkerOptions
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLocationStyle
import com.lorvonix.map.tencentsdk.transform.maps.toTencentPolygonOptions
import com.lorvonix.map.tencentsdk.transform.maps.toTencentPolylineOptions
import com.lorvonix.map.tencentsdk.transform.maps.toMBVisibleRegion
import com.lorvonix.map.tencentsdk.util.EnvironmentUtil
import com.lorvonix.map.tencentsdk.util.MBAmapViewManager
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.ToastUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil
import com.tencent.gaya.framework.OpenSDK
import com.tencent.gaya.framework.SDKOptions
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import kotlin.math.abs

class TencentMapView @JvmOverloads constructor(val context: Context, private var bizModel: MBBizModel? = null) : IMapView, ITracker {
    /**
     * Read from the view once in init. Every map operation goes through a safe call, so if this is
     * null, commands do nothing and getters fall back to 0f, false or null.
     */
    private var tencentMap: TencentMap? = null
    /**
     * Installed as the map's location source in init. The map hands it an SDK listener, and the
     * helper listeners registered in onResume feed fixes into it.
     */
    private val myLocationSource = MyLocationSource()
    /**
     * Captured once in init. The gesture and control setters and getters below all act through it
     * and fall back to false when it is null.
     */
    private var uiSettings: UiSettings? = null

    /**
     * The first access happens inside init, so SDK initialisation in release mode always runs
     * before the TextureMapView is built. Both calls use MapContextUtil's context, not the
     * constructor's context. The view is created non-opaque.
     */
    private val textureMapView:TextureMapView by lazy {
        SDKOptions.create().mode(SDKOptions.SDKMode.MODE_RELEASE).also { OpenSDK.initBiz(MapContextUtil.getContext(), it) }
        TextureMapView(MapContextUtil.getContext(), TencentMapOptions().setOpaque(false))
    }

    /**
     * These caller listeners are stored by the setters and read at event time by the SDK callbacks
     * registered in init. While one is null, its events are dropped.
     */
    private var mLocationChangeListener: IMapView.OnMyLocationChangeListener? = null
    private var mMapClickListener: IMapView.OnMapClickListener? = null
    private var mMapLongClickListener: IMapView.OnMapLongClickListener? = null
    private var mAMapGestureListener: IMapView.OnAMapGestureListener? = null
    private var mCameraChangeListener: IMapView.OnCameraChangeListener? = null
    /**
     * Holds only the most recently added heat map overlay, so removeHeatMap can reach only that
     * one.
     */
    private var heatTileOverlay: VectorOverlay? = null
    private var mMapLoadedListener: IMapView.OnMapLoadedListener? = null
    private var mInfoWindowAdapter: IMapView.InfoWindowAdapter? = null
    private var mInfoWindowClickListener: IMapView.OnInfoWindowClickListener? = null
    private var mMarkerClickListener: IMapView.OnMarkerClickListener? = null
    private var mPolylineClickListener: IMapView.OnPolylineClickListener? = null
    /**
     * A non-null style forces the location layer on in setMyLocationEnabled.
     * setMyLocationStyle(null) clears it.
     */
    private var mbLocationStyle: MBLocationStyle? = null
    /**
     * The last fix from MyLocationHelper. Orientation changes rewrite its bearing and push it
     * again, and a newly set location listener receives it immediately.
     */
    private var mLocation: Location? = null
    /**
     * The last heading in degrees accepted from the orientation helper. It starts at 0, so a first
     * reading of 3 is ignored and a reading of 7 is accepted.
     */
    private var mDirection: Float = 0f

    init {
        // Touching textureMapView here triggers the lazy block, which performs SDK setup before
        // the map object exists.
        tencentMap = textureMapView.map
        TrackerUtil.trackerPV("TencentMapView : 5.3.3-231206.06fbc0c28_06fbc0c28")
        uiSettings = tencentMap?.uiSettings
        tencentMap?.run {
            // Counts this instance for its biz model. onDestroy decrements the count, so each
            // constructed view must eventually be destroyed to keep the count balanced.
            MBAmapViewManager.addMapAmount(getBizModel())
            setLocationSource(myLocationSource)
            // On load, a toast is shown only in dev or QA environments, and then the caller's
            // loaded listener is notified if one is set by then.
            addOnMapLoadedCallback {
                log("地图加载成功")
                if (EnvironmentUtil.isDev() || EnvironmentUtil.isQA()) {
                    ToastUtil.toast("当前使用腾讯地图", true)
                }
                mMapLoadedListener?.onMapLoaded()
            }
            // Each click wraps the SDK marker in a new TencentMapMarker, so the caller gets a
            // fresh wrapper each time. Without a caller listener the callback returns false.
            setOnMarkerClickListener { marker: Marker ->
                log("setOnMarkerClickListener", result = marker.id)
                mMarkerClickListener?.onMarkerClick(TencentMapMarker(mapContext, marker))
                    ?: false
            }

            // Both adapter methods build a fresh marker wrapper on every call. A click handler is
            // attached only if the caller's adapter returned a view and a click listener was
            // already set when the window was built. A click listener set later applies only to
            // windows built afterwards.
            setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker?): View? {
                    val mapMarker = TencentMapMarker(mapContext, marker)
                    val infoWindow = mInfoWindowAdapter?.getInfoWindow(mapMarker)
                    mInfoWindowClickListener?.let { listener ->
                        infoWindow?.setOnClickListener {
                            log("infoWindow?.setOnClickListener")
                            listener.onInfoWindowClick(mapMarker)
                        }
                    }
                    // A null view from the caller is replaced by an empty View. If even that
                    // construction throws, the method returns null.
                    return infoWindow ?: run { try { View(MapContextUtil.getContext()) } catch (e: Exception) { e.printStackTrace(); null } }
                }

                override fun getInfoContents(marker: Marker?): View? {
                    val mapMarker = TencentMapMarker(mapContext, marker)
                    val infoContents: View? = mInfoWindowAdapter?.getInfoContents(mapMarker)
                    mInfoWindowClickListener?.let { listener ->
                        infoContents?.setOnClickListener {
                            log("infoContents?.setOnClickListenerr")
                            listener.onInfoWindowClick(mapMarker)
                        }
                    }
                    return infoContents ?: run { try { View(MapContextUtil.getContext()) } catch (e: Exception) { e.printStackTrace(); null } }
                }
            })
            // Polygon taps are reported to the map click listener at the tapped point. The polygon
            // itself is not passed on, so the caller cannot tell a polygon tap from a plain map
            // tap.
            setOnPolygonClickListener { _, latLng ->
                log("setOnPolygonClickListener", null, latLng.toString())
                mMapClickListener?.onMapClick(MBLatLng(latLng.latitude, latLng.longitude))
            }
            setOnPolylineClickListener { polyline: Polyline, _: LatLng? ->
                log("setOnPolylineClickListener", result = polyline.id)
                mPolylineClickListener?.onPolylineClick(TencentMapPolyline(polyline))
            }
            // POI taps are also reported as map clicks, built directly from the POI's latitude and
            // longitude rather than through toMBLatLng.
            setOnMapPoiClickListener {
                log("setOnMapPoiClickListener", result = "lat: ${it.latitude}; lon: ${it.longitude}")
                mMapClickListener?.onMapClick(MBLatLng(it.latitude, it.longitude))
            }
            setOnMapClickListener {
                log("setOnMapClickListener", result = "lat: ${it.latitude}; lon: ${it.longitude}")
                mMapClickListener?.onMapClick(it.toMBLatLng())
            }
            setOnMapLongClickListener {
                log("setOnMapLongClickListener", result = "lat: ${it.latitude}; lon: ${it.longitude}")
                mMapLongClickListener?.onMapLongClick(it.toMBLatLng())
            }
            // Null camera positions are dropped. Both in-progress and finished changes are
            // converted with toMBCameraPosition before forwarding.
            setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition?) {
                    cameraPosition?.let {
                        mCameraChangeListener?.onCameraChange(it.toMBCameraPosition())
                    }
                }

                override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
                    log("onCameraChangeFinished", null, cameraPosition?.toString())
                    cameraPosition?.let {
                        mCameraChangeListener?.onCameraChangeFinish(it.toMBCameraPosition())
                    }
                }
            })
            // Every gesture is forwarded whether or not a caller listener is set. Each boolean
            // callback returns false, so the map still performs its own handling of the gesture.
            addTencentMapGestureListener(object : TencentMapGestureListener {
                override fun onDoubleTap(x: Float, y: Float): Boolean {
                    mAMapGestureListener?.onDoubleTap(x, y)
                    return false
                }

                override fun onSingleTap(x: Float, y: Float): Boolean {
                    mAMapGestureListener?.onSingleTap(x, y)
                    return false
                }

                override fun onFling(velocityX: Float, velocityY: Float): Boolean {
                    mAMapGestureListener?.onFling(velocityX, velocityY)
                    return false
                }

                override fun onScroll(distanceX: Float, distanceY: Float): Boolean {
                    mAMapGestureListener?.onScroll(distanceX, distanceY)
                    return false
                }

                override fun onLongPress(x: Float, y: Float): Boolean {
                    mAMapGestureListener?.onLongPress(x, y)
                    return false
                }

                override fun onDown(x: Float, y: Float): Boolean {
                    mAMapGestureListener?.onDown(x, y)
                    return false
                }

                override fun onUp(x: Float, y: Float): Boolean {
                    mAMapGestureListener?.onUp(x, y)
                    return false
                }

                override fun onMapStable() {
                    mAMapGestureListener?.onMapStable()
                }
            })
        }
    }

    override fun call(key: String, param: String) {}

    override fun call(key: String, params: String, iCallback: ICallback?) {}

    override fun getBizModel() = bizModel

    override fun setBizModel(bizModel: MBBizModel?) {
        this.bizModel = bizModel
    }

    /**
     * Returns the same lazily created view on every call. Callers must attach this view to their
     * layout themselves.
     */
    override fun getMapView(): View {
        return textureMapView
    }


    /**
     * Like the other gesture and control setters, this does nothing when uiSettings was null at
     * construction.
     */
    override fun setGestureScaleByMapCenter(isGestureScaleByMapCenter: Boolean) {
        log("setGestureScaleByMapCenter", "$isGestureScaleByMapCenter")
        uiSettings?.setGestureScaleByMapCenter(isGestureScaleByMapCenter)
    }

    override fun setRotateGesturesEnabled(isEnable: Boolean) {
        log("setRotateGesturesEnabled", "$isEnable")
        uiSettings?.isRotateGesturesEnabled = isEnable
    }

    override fun setTiltGesturesEnabled(isEnable: Boolean) {
        log("setTiltGesturesEnabled", "$isEnable")
        uiSettings?.isTiltGesturesEnabled = isEnable
    }

    override fun setZoomControlsEnabled(isEnable: Boolean) {
        log("setZoomControlsEnabled", "$isEnable")
        uiSettings?.setZoomControlsEnabled(isEnable)
    }

    override fun setMyLocationButtonEnabled(isEnable: Boolean) {
        log("setMyLocationButtonEnabled", "$isEnable")
        uiSettings?.setMyLocationButtonEnabled(isEnable)
    }

    override fun setScrollGesturesEnabled(isEnable: Boolean) {
        log("setScrollGesturesEnabled", "$isEnable")
        uiSettings?.setScrollGesturesEnabled(isEnable)
    }

    /**
     * Nothing happens when the update or its target is null. When isNewPosition is false, only the
     * centre moves to the target and zoom, tilt and bearing stay as they were. When it is true,
     * the whole position from toTencentCameraPosition is applied at once.
     */
    override fun moveCamera(update: MBCameraUpdate?) {
        log("moveCamera", JsonUtil.toJson(update))
        update?.target?.let { target ->
            if (!update.isNewPosition) {
                tencentMap?.moveCamera(CameraUpdateFactory.newLatLng(target.toTencentLatLng()))
            } else {
                tencentMap?.moveCamera(CameraUpdateFactory.newCameraPosition(update.toTencentCameraPosition()))
            }
        }
    }

    /**
     * Only the scroll case actually animates. The other two branches move the camera instantly. A
     * target is still required even when only scrolling. For example, isNewPosition true with
     * scorllX 0 and scrollY 120 runs an animated scrollBy(0, 120), while both offsets at 0 jump to
     * the new position.
     */
    override fun animateCamera(update: MBCameraUpdate?) {
        log("animateCamera", JsonUtil.toJson(update))
        update?.target?.let { target ->
            if (!update.isNewPosition) {
                tencentMap?.moveCamera(CameraUpdateFactory.newLatLng(target.toTencentLatLng()))
                return
            }
            if (update.scrollY == 0f && update.scorllX == 0f) {
                tencentMap?.moveCamera(CameraUpdateFactory.newCameraPosition(update.toTencentCameraPosition()))
            } else {
                tencentMap?.animateCamera(CameraUpdateFactory.scrollBy(update.scorllX, update.scrollY))
            }
        }
    }

    /**
     * Always animates to the full camera position regardless of isNewPosition. The SDK's onCancel
     * is relayed to the interface's onCancle. When the update or its target is null, no animation
     * starts and neither callback method runs.
     */
    override fun animateCamera(update: MBCameraUpdate?, cancelableCallback: IMapView.OnCancelableCallback?) {
        log("animateCamera", JsonUtil.toJson(update))
        update?.target?.let {
            tencentMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(update.toTencentCameraPosition()),
                object : TencentMap.CancelableCallback {
                    override fun onFinish() {
                        cancelableCallback?.onFinish()
                    }

                    override fun onCancel() {
                        cancelableCallback?.onCancle()
                    }
                }
            )
        }
    }


    /**
     * The no-argument form always zooms one level without animation. zoomOut() follows the same
     * pattern.
     */
    override fun zoomIn() {
        log("zoomIn")
        zoomIn(false)
    }

    override fun zoomIn(isAnimation: Boolean) {
        log("zoomIn", "$isAnimation")
        if (isAnimation) {
            tencentMap?.animateCamera(CameraUpdateFactory.zoomIn())
        } else {
            tencentMap?.moveCamera(CameraUpdateFactory.zoomIn())
        }
    }

    override fun zoomOut() {
        log("zoomOut")
        zoomOut(false)
    }

    override fun zoomOut(isAnimation: Boolean) {
        log("zoomOut", "$isAnimation")
        if (isAnimation) {
            tencentMap?.animateCamera(CameraUpdateFactory.zoomOut())
        } else {
            tencentMap?.moveCamera(CameraUpdateFactory.zoomOut())
        }
    }

    override fun setOnCameraChangeListener(listener: IMapView.OnCameraChangeListener?) {
        log("setOnCameraChangeListener", "listener is null -> ${listener == null}")
        mCameraChangeListener = listener
    }

    /**
     * Returns null when the map or the options are null. Otherwise it wraps the SDK marker
     * together with the original options, even if the SDK returned no marker.
     */
    override fun addMarker(options: MBMarkerOptions?, context: Context?): IMapMarker? {
        var ret: IMapMarker? = null
        tencentMap?.run {
            options?.let {
                val marker = addMarker(options.toTencentMarkerOptions())
                log(
                    "addMarker",
                    "id: ${marker?.id}, zIndex: ${marker?.zIndex}, level: ${marker?.level}"
                )
                ret = TencentMapMarker(mapContext, marker, options)
            }
        }
        return ret
    }

    /**
     * Uses the context given to the constructor.
     */
    override fun addMarker(options: MBMarkerOptions?): IMapMarker? {
        return addMarker(options, context)
    }

    /**
     * Returns null for a missing map or an empty or null list. Null entries, and entries whose
     * conversion yields null, are skipped. The returned list can therefore be shorter than the
     * input, and its indices need not match it.
     */
    override fun addMarkers(optionList: List<MBMarkerOptions?>?, context: Context?): List<IMapMarker>? {
        if (tencentMap == null) return null
        if (optionList == null || optionList.isEmpty()) return null
        val markerList = ArrayList<Marker>()
        optionList.forEach { markerOptions ->
            markerOptions?.toTencentMarkerOptions()?.let {
                val marker = tencentMap?.addMarker(it)
                markerList.add(marker!!)
                log("addMarkers", "id: ${marker.id}, zIndex: ${marker.zIndex}")
            }
        }
        return parseTencentMapMarkers(tencentMap!!.mapContext, markerList)
    }

    /**
     * Returns null when the map or its screen-marker list is null. The wrappers built here carry
     * no MBMarkerOptions, unlike those returned by addMarker.
     */
    override fun getMapScreenMarkers(): List<IMapMarker>? {
        var ret: List<IMapMarker>? = null
        log("getMapScreenMarkers")
        tencentMap?.run {
            getScreenMarkers()?.let { markers ->
                ret = markers.map { TencentMapMarker(mapContext, it) }
            }
        }
        return ret
    }

    /**
     * The zoom getters return 0f when the map or camera position is missing, so 0f cannot be told
     * apart from a real zero.
     */
    override fun getMaxZoomLevel(): Float {
        log("getMaxZoomLevel", result = "${tencentMap?.maxZoomLevel}")
        return tencentMap?.maxZoomLevel ?: 0f
    }

    override fun getMinZoomLevel(): Float {
        log("getMinZoomLevel", result = "${tencentMap?.minZoomLevel}")
        return tencentMap?.minZoomLevel ?: 0f
    }

    override fun getZoomLevel(): Float {
        log("getZoomLevel", result = "${tencentMap?.cameraPosition?.zoom}")
        return tencentMap?.cameraPosition?.zoom ?: 0f
    }

    override fun clear() {
        log("clear")
        tencentMap?.clearAllOverlays()
    }

    override fun isTrafficEnabled(): Boolean {
        log("isTrafficEnabled", result = "${tencentMap?.isTrafficEnabled}")
        return tencentMap?.isTrafficEnabled ?: false
    }

    override fun setTrafficEnabled(enable: Boolean) {
        log("setTrafficEnabled", "$enable")
        tencentMap?.setTrafficEnabled(enable)
    }

    /**
     * For example, after setMyLocationStyle(style), a call with false still passes true. With no
     * stored style, the flag passes through unchanged.
     */
    override fun setMyLocationEnabled(enable: Boolean) {
        log("setMyLocationEnabled", "$enable")
        // a custom location style keeps the location layer on
        tencentMap?.setMyLocationEnabled(mbLocationStyle != null || enable)
    }

    override fun setScaleControlsEnabled(enable: Boolean) {
        log("setScaleControlsEnabled", "$enable")
        uiSettings?.setScaleViewEnabled(enable)
    }

    override fun setCompassEnabled(enable: Boolean) {
        log("setCompassEnabled", "$enable")
        uiSettings?.isCompassEnabled = enable
    }

    override fun setAllGesturesEnabled(enable: Boolean) {
        log("setAllGesturesEnabled", "$enable")
        uiSettings?.setAllGesturesEnabled(enable)
    }

    /**
     * The state getters read the live UiSettings values and return false when uiSettings is
     * missing.
     */
    override fun isZoomControlsEnabled(): Boolean {
        log("isZoomControlsEnabled", result = "${uiSettings?.isZoomControlsEnabled}")
        return uiSettings?.isZoomControlsEnabled ?: false
    }

    override fun isCompassEnabled(): Boolean {
        log("isCompassEnabled", result = "${uiSettings?.isCompassEnabled}")
        return uiSettings?.isCompassEnabled ?: false
    }

    override fun isMyLocationButtonEnabled(): Boolean {
        log("isMyLocationButtonEnabled", result = "${uiSettings?.isMyLocationButtonEnabled}")
        return uiSettings?.isMyLocationButtonEnabled ?: false
    }

    override fun isScrollGesturesEnabled(): Boolean {
        log("isScrollGesturesEnabled", result = "${uiSettings?.isScrollGesturesEnabled}")
        return uiSettings?.isScrollGesturesEnabled ?: false
    }

    override fun isZoomGesturesEnabled(): Boolean {
        log("isZoomGesturesEnabled", result = "${uiSettings?.isZoomGesturesEnabled}")
        return uiSettings?.isZoomGesturesEnabled ?: false
    }

    override fun isTiltGesturesEnabled(): Boolean {
        log("isTiltGesturesEnabled", result = "${uiSettings?.isTiltGesturesEnabled}")
        return uiSettings?.isTiltGesturesEnabled ?: false
    }

    override fun isRotateGesturesEnabled(): Boolean {
        log("isRotateGesturesEnabled", result = "${uiSettings?.isRotateGesturesEnabled}")
        return uiSettings?.isRotateGesturesEnabled ?: false
    }

    override fun setZoomGesturesEnabled(isZoom: Boolean) {
        log("setZoomGesturesEnabled", "$isZoom")
        uiSettings?.isZoomGesturesEnabled = isZoom
    }

    /**
     * Each new polyline has its collision mode set to NONE before being wrapped. The result is
     * null when the options or the map are null, or when the SDK returned no polyline.
     */
    override fun addPolyline(options: MBPolylineOptions?): IMapPolyline? {
        var ret: IMapPolyline? = null
        options?.run {
            tencentMap?.addPolyline(options.toTencentPolylineOptions())?.also {
                it.setCollisions(PolylineOptions.PolylineCollision.NONE)
            }.let { polyline ->
                log(
                    "addPolyline",
                    "id: ${polyline?.id}; zIndex: ${polyline?.zIndex}, level: ${polyline?.level}"
                )
                polyline?.let {
                    ret = TencentMapPolyline(it)
                }
            }
        }

        return ret
    }

    /**
     * A wrapper is created whenever options are non-null, even if the map was missing and the
     * polygon is null. Null comes back only for null options.
     */
    override fun addPolygon(options: MBPolygonOptions?): IMapPolygon? {
        var ret: IMapPolygon? = null

        options?.run {
            val polygon = tencentMap?.addPolygon(options.toTencentPolygonOptions())
            log(
                "addPolygon",
                "id: ${polygon?.id}; zIndex: ${polygon?.zIndex}, level: ${polygon?.level}"
            )
            ret = TencentMapPolygon(polygon)
        }

        return ret
    }

    override fun getVersion(): String {
        log("getVersion")
        return "1.0.0"
    }

    /**
     * Each call stores the newest overlay in heatTileOverlay. Any earlier overlay is no longer
     * referenced by this class.
     */
    override fun addHeatMap(provider: MBHeatMapProvider?) {
        log("addHeatMap")
        provider?.let {
            heatTileOverlay = tencentMap?.addVectorOverlay(it.toTencentHeatMapProvider())
        }
    }

    override fun removeHeatMap() {
        log("removeHeatMap")
        heatTileOverlay?.remove()
    }


    /**
     * Converts a pixel position into fractions of the map size for setCameraCenterProportion. For
     * example, x 540 on a 1080-pixel-wide map gives 0.5, and y 600 on a 2400-pixel-high map gives
     * 0.25. The call is skipped while the map has no measured size.
     */
    override fun setPointToCenter(x: Int, y: Int) {
        log("setPointToCenter", "x = $x , y =$y")
        tencentMap?.run {
            if (mapHeight <= 0 || mapWidth <= 0) {
                return@run
            } else {
                val mapCenterScaleX = x * 1F / mapWidth
                val mapCenterScaleY = y * 1F / mapHeight
                log(
                    "setCameraCenterProportion",
                    "x = $mapCenterScaleX , y =$mapCenterScaleY"
                )
                setCameraCenterProportion(mapCenterScaleX, mapCenterScaleY, true)
            }
        }

    }

    /**
     * Uses the projection's metres-per-pixel at the camera target's latitude, since that scale
     * varies with latitude. It returns 0 when the map, camera, target or projection is missing, or
     * when the computation throws.
     */
    override fun getScalePerPixel(): Float {
        var ret = 0F
        try {
            tencentMap?.run {
                ret = cameraPosition?.target?.latitude?.let { projection?.metersPerPixel(it) }?.toFloat() ?: 0F
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("getScalePerPixel Exception", result = "0")
        }
        return ret
    }

    override fun setOnMapLoadedListener(listener: IMapView.OnMapLoadedListener?) {
        log("setOnMapLoadedListener", "listener is null -> ${listener == null}")
        mMapLoadedListener = listener
    }

    override fun setInfoWindowAdapter(adapter: IMapView.InfoWindowAdapter?) {
        log("setInfoWindowAdapter", "adapter is null: ${adapter == null}")
        mInfoWindowAdapter = adapter
    }

    override fun setOnMarkerClickListener(listener: IMapView.OnMarkerClickListener?) {
        log("setOnMarkerClickListener", "listener is null -> ${listener == null}")
        mMarkerClickListener = listener
    }

    /**
     * A null listener leaves any touch listener set earlier in place. The handler returns false,
     * so the map still receives and handles the touch.
     */
    override fun setOnMapTouchListener(listener: IMapView.OnMapTouchListener?) {
        log("setOnMapTouchListener", "listener is null -> ${listener == null}")
        listener?.let {
            textureMapView.setOnTouchListener { _: View?, event: MotionEvent ->
                listener.onTouch(event)
                return@setOnTouchListener false
            }
        }
    }

    override fun setOnMapClickListener(listener: IMapView.OnMapClickListener?) {
        log("setOnMapClickListener", "listener is null -> ${listener == null}")
        mMapClickListener = listener
    }

    override fun setOnMapLongClickListener(listener: IMapView.OnMapLongClickListener?) {
        log("setOnMapLongClickListener", "listener is null -> ${listener == null}")
        mMapLongClickListener = listener
    }

    /**
     * A null style only clears the stored style and leaves the map's current style and layer state
     * unchanged. A non-null style is converted and applied, and the location layer is switched on.
     */
    override fun setMyLocationStyle(style: MBLocationStyle?) {
        log("setMyLocationStyle", style?.let { JsonUtil.toJson(it) })
        mbLocationStyle = style
        style?.run {
            tencentMap?.setMyLocationStyle(toTencentLocationStyle())
            tencentMap?.setMyLocationEnabled(true)
        }
    }

    /**
     * Type 2 selects map style 2. Every other value, including 0 and negatives, selects style 1.
     */
    override fun setMapBackground(type: Int, context: Context?) {
        log("setMapBackground", "type = $type")
        if (type == 2) {
            tencentMap?.setMapStyle(2)
        } else {
            tencentMap?.setMapStyle(1)
        }
    }

    override fun setAMapGestureListener(listener: IMapView.OnAMapGestureListener?) {
        log("setAMapGestureListener", "listener is null -> ${listener == null}")
        mAMapGestureListener = listener
    }

    override fun setOnInfoWindowClickListener(listener: IMapView.OnInfoWindowClickListener?) {
        log("setOnInfoWindowClickListener", "listener is null -> ${listener == null}")
        mInfoWindowClickListener = listener
    }

    /**
     * Projects a screen pixel to coordinates. Returns null when the map or its projection is
     * missing.
     */
    override fun getMBLatLngFromScreenLocation(x: Int, y: Int): MBLatLng? {
        log("getMBLatLngFromScreenLocation")
        return tencentMap?.projection?.fromScreenLocation(Point(x, y))?.toMBLatLng()
    }

    override fun toScreenLocation(mbLatLng: MBLatLng?): Point? {
        log("toScreenLocation")
        return mbLatLng?.let {
            tencentMap?.projection?.toScreenLocation(it.toTencentLatLng())
        }
    }

    /**
     * Delegates to onResume, so creating also resumes the view and registers the helper listeners.
     * savedInstanceState is not passed on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        log("onCreate")
        onResume()
    }

    override fun onStart() {
        log("onStart")
        textureMapView.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        log("onSaveInstanceState")
    }

    /**
     * Removing both helper listeners by this instance stops heading and location updates until the
     * next onResume registers them again.
     */
    override fun onPause() {
        log("onPause")
        textureMapView.onPause()
        MyOrientationHelper.removeListener(this)
        MyLocationHelper.removeListener(this)
    }

    override fun onRestart() {
        log("onRestart")
        textureMapView.onRestart()
    }

    override fun onStop() {
        log("onStop")
        textureMapView.onStop()
    }

    /**
     * Both helpers key their listeners by this instance, so calling onResume more than once (also
     * via onCreate) registers against the same key.
     */
    override fun onResume() {
        log("onResume")
        textureMapView.onResume()
        MyOrientationHelper.addListener(this, object : OrientationListener {
            override fun onOrientationChanged(x: Float, y: Float, z: Float) {
                // only push bearing changes larger than 5 degrees
                if (!x.isNaN() && abs(mDirection - x) > 5) {
                    mDirection = x
                    mLocation?.bearing = x
                    mLocation?.let { myLocationSource.onLocationChanged(it) }
                }
            }
        })
        MyLocationHelper.addListener(this, object : IMapView.OnMyLocationChangeListener {
            override fun onMyLocationChange(location: Location) {
                // The fix's bearing is overwritten with the compass heading before anything sees
                // it. The map, the caller listener and the stored copy therefore all carry the
                // device heading instead of the fix's own bearing.
                location.bearing = mDirection
                myLocationSource.onLocationChanged(location)
                mLocationChangeListener?.onMyLocationChange(location)
                mLocation = location
            }
        })
    }

    /**
     * Also balances the map count added in init, using the biz model current at this moment.
     */
    override fun onDestroy() {
        log("onDestroy")
        textureMapView.onDestroy()
        MyOrientationHelper.removeListener(this)
        MyLocationHelper.removeListener(this)
        MBAmapViewManager.removeMapAmount(getBizModel())
    }

    /**
     * The margin goes into the first element of the offset array, paired with a fixed 16 and
     * position code 1.
     */
    override fun setLogoBottomMargin(margin: Int) {
        log("setLogoBottomMargin", "margin = $margin")
        uiSettings?.setLogoPosition(1, intArrayOf(margin, 16))
    }

    /**
     * Both updates must carry targets. The two targets are then fitted through the bounds path
     * below with the same padding on every side.
     */
    override fun moveCameraBound(
        padding: Int,
        start: MBCameraUpdate?,
        end: MBCameraUpdate?
    ) {
        log("moveCameraBound")
        if (start?.target == null || end?.target == null) {
            return
        }
        newLatLngBoundsRect(padding, listOfNotNull(start.target, end.target))
    }

    /**
     * Applies one padding value to all four sides.
     */
    override fun newLatLngBoundsRect(padding: Int, latLngs: List<MBLatLng>?) {
        log("newLatLngBoundsRect1")
        newLatLngBoundsRect(padding, padding, padding, padding, latLngs)
    }

    /**
     * An empty or null list does nothing. A single point only recentres the camera at the current
     * zoom. Two or more points are fitted inside the padded rectangle. Exceptions from conversion,
     * the builder or the camera move are caught and only printed.
     */
    override fun newLatLngBoundsRect(
        paddingLeft: Int,
        paddingRight: Int,
        paddingTop: Int,
        paddingBottom: Int,
        latLngs: List<MBLatLng>?
    ) {
        try {
            log("newLatLngBoundsRect2", JsonUtil.toJsonFilter(latLngs, 10))
            if (latLngs.isNullOrEmpty()) {
                return
            }
            if (latLngs.size == 1) {
                tencentMap?.moveCamera(CameraUpdateFactory.newLatLng(latLngs.get(0).toTencentLatLng()))
                return
            }
            val latLngBoundsBuilder = LatLngBounds.Builder()
            latLngBoundsBuilder.include(latLngs.map { it.toTencentLatLng() })
            val latlngBounds = latLngBoundsBuilder.build()
            tencentMap?.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    latlngBounds,
                    paddingLeft, paddingRight,
                    paddingTop, paddingBottom
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies one padding value to all four sides before delegating.
     */
    override fun newLatLngBoundsRectWithCenter(
        padding: Int,
        latLngs: List<MBLatLng>?,
        center: MBLatLng?
    ) {
        log("newLatLngBoundsRectWithCenter")
        newLatLngBoundsRectWithCenter(padding, padding, padding, padding, latLngs, center)
    }

    /**
     * Does nothing without a centre or points. Each point is included along with its reflection
     * through the centre, so the fitted bounds are symmetric about it. For example, centre (30,
     * 120) and point (31, 121) add (29, 119), which gives bounds 29 to 31 and 119 to 121 centred
     * on (30, 120).
     */
    override fun newLatLngBoundsRectWithCenter(
        paddingLeft: Int,
        paddingRight: Int,
        paddingTop: Int,
        paddingBottom: Int,
        latLngs: List<MBLatLng>?,
        center: MBLatLng?
    ) {
        log("newLatLngBoundsRectWithCenter")
        if (center == null) {
            return
        }
        if (latLngs.isNullOrEmpty()) {
            return
        }
        val latLngBoundsBuilder = LatLngBounds.Builder()
        latLngs.forEach {
            latLngBoundsBuilder.include(it.toTencentLatLng())
            // also include the point mirrored around the center so the center stays in the middle
            latLngBoundsBuilder.include(
                LatLng(
                    2 * center.latitude - it.latitude,
                    2 * center.longitude - it.longitude
                )
            )
        }

        val latlngBounds = latLngBoundsBuilder.build()
        tencentMap?.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                latlngBounds,
                paddingLeft, paddingRight,
                paddingTop, paddingBottom
            )
        )
    }

    /**
     * Removal goes through the wrapper itself. A null marker is ignored.
     */
    override fun removeMarker(marker: IMapMarker?) {
        log("removeMarker")
        marker?.remove()
    }

    /**
     * Returns null when the map, context or options are missing. Otherwise the context is not used
     * further, and the new marker is wrapped together with the map for moving-point control.
     */
    override fun addSmoothMarker(context: Context?, options: MBMarkerOptions?): IMBMovingPointOverlay? {
        var ret: IMBMovingPointOverlay? = null
        tencentMap?.run {
            if (context == null || options == null) {
                return@run
            } else {
                ret = TencentMovingPointOverlay(this, addMarker(options.toTencentMarkerOptions()))
            }
        }
        return ret
    }

    override fun getCameraPosition(): MBCameraPosition? {
        log("getCameraPosition")
        return tencentMap?.cameraPosition.toMBCameraPosition()
    }

    /**
     * A circle without a centre target yields null before any conversion. The result is also null
     * when the map is missing or the SDK returns no circle.
     */
    override fun addCircleV2(circleOptions: MBCircleOptions?): IMBCircle? {
        log("addCircleV2", JsonUtil.toJsonFilter(circleOptions))
        var ret: IMBCircle? = null
        if (circleOptions?.centerTarget == null) {
            return null
        }
        tencentMap?.addCircle(circleOptions.toTencentCircleOptions())?.also { circle: Circle ->
            ret = TencentCircle(circle)
        }
        return ret
    }

    override fun setOnPolylineClickListener(listener: IMapView.OnPolylineClickListener?) {
        log("setOnPolylineClickListener", "listener is null -> ${listener == null}")
        mPolylineClickListener = listener
    }

    /**
     * The one-argument form always zooms without animation.
     */
    override fun setZoom(zoom: Float) {
        log("setZoom", "$zoom")
        setZoom(zoom, false)
    }

    override fun setZoom(zoom: Float, animated: Boolean) {
        log("setZoom", "zoom = $zoom , animated = $animated")
        if (animated) {
            tencentMap?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
        } else {
            tencentMap?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        }
    }

    /**
     * Returns from inside the nested run blocks as soon as a visible region exists. Otherwise the
     * result is null.
     */
    override fun getVisibleRegion(): MBVisibleRegion? {
        tencentMap?.run {
            projection?.run {
                visibleRegion?.also {
                    return it.toMBVisibleRegion()
                }
            }

        }
        return null
    }

    /**
     * Route results are looked up by request id in maps held by IndepCalculateRouteUtil, not in
     * this view. The result is null when no entry exists for that id. The two lookups below work
     * the same way.
     */
    override fun getIndepNaviPathGroup(independentReqUid: String): MBAMapNaviPathGroup? {
        return IndepCalculateRouteUtil.bridgePathGroupMap[independentReqUid]
    }

    override fun getFtaRoutePathGroup(independentReqUid: String): FtaRoutePathGroup? {
        return IndepCalculateRouteUtil.ftaRoutePathGroupMap[independentReqUid]
    }

    override fun getIndepRouteInfoModel(independentReqUid: String): IndependentRouteInfoModel? {
        return IndepCalculateRouteUtil.bridgeRouteInfoModelMap[independentReqUid]
    }

    override fun reloadMap() {
        log("reloadMap")
    }

    override fun getMyLocationStyle(): MBLocationStyle? {
        return mbLocationStyle
    }

    /**
     * The last known fix is delivered immediately, so a new listener does not wait for the next
     * location update. Clearing the listener with null replays nothing.
     */
    override fun setOnMyLocationChangeListener(listener: IMapView.OnMyLocationChangeListener?) {
        log("setOnMyLocationChangeListener", "listener is null -> ${listener == null}")
        mLocationChangeListener = listener
        if (mLocation != null && listener != null) {
            listener.onMyLocationChange(mLocation)
        }
    }

    override fun removeCache(listener: IMapView.OnCacheRemoveListener?) {
        log("removeCache")
    }

    /**
     * Keeps the SDK's listener between activate and deactivate. Fixes pushed before activation or
     * after deactivation are silently dropped.
     */
    class MyLocationSource : LocationSource {
        private var mListener: LocationSource.OnLocationChangedListener? = null

        override fun activate(listener: LocationSource.OnLocationChangedListener) {
            LogUtil.logABV2(this, "activate", null, null)
            mListener = listener
        }

        override fun deactivate() {
            LogUtil.logABV2(this, "deactivate", null, null)
            mListener = null
        }

        fun onLocationChanged(location: Location) {
            mListener?.onLocationChanged(location)
        }
    }

    /**
     * Replaces the biz model exactly as setBizModel does, then records a tracking event carrying
     * the model as JSON.
     */
    override fun setApiKey(mbBizModel: MBBizModel?) {
        log("setApiKey", "mbBizModel = ${JsonUtil.toJson(mbBizModel)}")
        setBizModel(mbBizModel)
        TrackerUtil.trackerPV("QPS__setQpsKey", JsonUtil.toJson(mbBizModel))
    }

    /**
     * Every entry is tagged with this instance and its view, so logs from several map views can be
     * told apart.
     */
    fun log(method: String, params: String? = null, result: String? = null) {
        LogUtil.logAB(this, textureMapView, method, params, result)
    }
}
