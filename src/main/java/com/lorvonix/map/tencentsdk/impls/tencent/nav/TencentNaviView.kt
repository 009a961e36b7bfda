/*
 * Adapts the navigation SDK's drive-mode root view to the IMBAMapNaviView interface. The init
 * block builds the root view, adds a layer view for enlarged junction maps, binds the root to the
 * navigator from TencentNaviManager and registers the observers. SDK events then flow outward
 * through driveObserver, viewCallback and the mode and map-loaded callbacks into mNaviViewListener
 * as integer codes. Calls from the interface go the other way: integer codes and
 * MBAMapNaviViewOptions are turned into SDK enums and config builders. Lifecycle calls are
 * forwarded to the root view, and onDestroy detaches what init attached. Events that arrive before
 * a listener is set are dropped, because every forward is a null-safe call.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import com.tencent.gaya.foundation.api.interfaces.Collision
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.config.RouteElementConfig
import com.tencent.navix.api.layer.NavigatorLayerRoot
import com.tencent.navix.api.layer.NavigatorLayerRootDrive
import com.tencent.navix.api.model.NavDayNightMode
import com.tencent.navix.api.model.NavDayNightStatus
import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRouteData
import com.tencent.navix.api.model.NavMode
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.api.observer.NavigatorDriveObserver
import com.tencent.navix.ui.NavigatorLayerViewDrive
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig
import com.tencent.navix.ui.api.config.NavMapVisionConfig
import com.tencent.navix.ui.api.config.UIComponentConfig
import com.tencent.navix.ui.component.NavTrafficBar
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraPosition
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolygonOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolylineOptions
import com.wlqq.phantom.plugin.amap.service.bean.bridge.IndependentRouteInfoModel
import com.wlqq.phantom.plugin.amap.service.bean.navi.MBAMapNaviViewOptions
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapPolygon
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapPolyline
import com.wlqq.phantom.plugin.amap.service.interfaces.ITrafficProgressBar
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapModeCrossOverlay
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviView
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.listener.IMBAMapNaviViewListener
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.tencent.TencentMapMarker
import com.lorvonix.map.tencentsdk.tencent.TencentMapPolygon
import com.lorvonix.map.tencentsdk.tencent.TencentMapPolyline
import com.lorvonix.map.tencentsdk.tencent.parseTencentMapMarkers
import com.lorvonix.map.tencentsdk.tencent.transform.toLocatorStyleConfig
import com.lorvonix.map.tencentsdk.tencent.transform.toRouteMarkerStyleConfig
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.transform.maps.toMBCameraPosition
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentMarkerOptions
import com.lorvonix.map.tencentsdk.transform.maps.toTencentPolygonOptions
import com.lorvonix.map.tencentsdk.transform.maps.toTencentPolylineOptions
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.ResUtil
import com.lorvonix.map.tencentsdk.util.delegate.noOpDelegate
import com.lorvonix.map.tencentsdk.util.ext.extSimpleName
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil

/**
 * All SDK wiring happens in init, so an instance is usable as soon as it is constructed; onDestroy
 * must run afterwards to release the view callback, the navigator binding and the observer.
 */
class TencentNaviView(
    val context: Context,
    private var bizModel: MBBizModel? = null
) : IMBAMapNaviView, ITracker {
    override fun getBizModel(): MBBizModel? = bizModel

    // 导航视图
    private var mTencentNaviView: NavigatorLayerRootDrive? = null

    // 自定义视图,用于展示放大图
    private var mLayerDrive: NavigatorLayerViewDrive? = null

    // 导航
    private var mTencentNav: NavigatorDrive? = null

    private var mMapLoadedListener: IMBAMapNaviView.OnMapLoadedListener? = null
    /**
     * Holds the enlarged-map rect last applied by setViewOptions and stays null until the first
     * one is applied. isTencentEnlargeRectChange compares against it so that an unchanged rect
     * does not rebuild the enlarged-map config.
     */
    var curTencentEnlargeRect: Rect? = null
    private var mNavTrafficBar: NavTrafficBar? = null
    private var mNaviViewOptions: MBAMapNaviViewOptions? = null
    /**
     * Stays null until the first data update arrives, and becomes null again if an update carries
     * null. driveObserver uses this null state to make the traffic bar visible once when a trip
     * starts.
     */
    private var mLatestDriveDataInfo: NavDriveDataInfo? = null
    private var mNaviViewListener: IMBAMapNaviViewListener? = null
    private var mCameraPosition: MBCameraPosition? = null
    /**
     * Holds the last orientation seen, starting as portrait, so that onConfigurationChanged reacts
     * only to a real flip and not to other configuration changes.
     */
    private var isPortrait = true

    /**
     * If the root view could not be created, each read returns a new empty View rather than null.
     */
    override val naviView: View
        get() = mTencentNaviView?.view ?: View(context)

    override fun getMBAMapModeCrossOverlay(): IMBAMapModeCrossOverlay? {
        return null
    }

    /**
     * Only three observer callbacks are overridden here; every other NavigatorDriveObserver method
     * goes to the object returned by noOpDelegate().
     */
    private val driveObserver: NavigatorDriveObserver = object : NavigatorDriveObserver by noOpDelegate() {
        override fun onNavDataInfoUpdate(info: NavDriveDataInfo?) {
            mNavTrafficBar?.onNavDataInfoUpdate(info)
            // 行程开始的时候显示
            if (mLatestDriveDataInfo == null) {
                mNavTrafficBar?.setVisibility(View.VISIBLE)
            }
            mLatestDriveDataInfo = info
        }

        override fun onUpdateRouteTraffic(list: MutableList<NavDriveRouteData>?) {
            mNavTrafficBar?.updateRouteTraffic(list)
        }

        override fun onDayNightStatusChange(status: NavDayNightStatus) {
            // NIGHT becomes 1 and any other status becomes 0; setDayNightStatus then turns these
            // into map type 3 or 4.
            setDayNightStatus(if (status == NavDayNightStatus.NIGHT) 1 else 0)
        }
    }

    private val viewCallback: NavigatorLayerViewDriveApi.ViewCallback = object : NavigatorLayerViewDriveApi.ViewCallback {
        override fun onEnlargedMapUIShow(rect: Rect?) {
            log(
                "NavigatorLayerViewDrive onEnlargedMapUIShow",
                if (rect != null) JsonUtil.toJson(rect) else null,
                null
            )
            // A null rect or a zero-width rect counts as a hide. For example, Rect(0, 0, 0, 200)
            // has width 0, so the listener gets onHideEnLargerForTencent instead of a show.
            if (rect != null && rect.width() > 0) {
                mNaviViewListener?.onShowEnlargerForTencent(rect)
            } else {
                mNaviViewListener?.onHideEnLargerForTencent()
            }
        }

        override fun onEnlargedMapUIHide() {
            log("NavigatorLayerViewDrive onEnlargedMapUIHide", null, null)
            mNaviViewListener?.onHideEnLargerForTencent()
        }
    }

    /**
     * The root view is created first, because the layer, the navigator binding and both callbacks
     * attach to it. The SDK objects take the context from MapContextUtil, not the constructor's
     * context.
     */
    init {
        mTencentNaviView =
            NavigatorZygote.with(MapContextUtil.getContext()).view(NavigatorLayerRootDrive::class.java)
        mLayerDrive = NavigatorLayerViewDrive(MapContextUtil.getContext())
        mLayerDrive?.addViewCallback(viewCallback)
        mTencentNaviView?.addViewLayer(mLayerDrive)
        // bindView makes the navigator draw into this root view, and registerObserver starts data
        // updates into driveObserver; onDestroy reverses both.
        mTencentNav = TencentNaviManager.getAmapNavi()
        mTencentNav?.bindView(mTencentNaviView)
        mTencentNav?.registerObserver(driveObserver)
        // Map mode codes are 0 for 3D heading-up and 1 for 2D north-up, the same codes that
        // setNaviMode and getNaviMode use. Show mode codes are 2 for overview, 1 for followed and
        // 3 otherwise, the same codes that setShowMode uses. For example, MODE_2D_TOWARDS_NORTH
        // with followed true sends onNaviMapMode(1) and then onNaviViewShowMode(1).
        mTencentNaviView?.addNavModeChangeCallback(object : NavigatorLayerRoot.NavModeChangeCallback {
            override fun onNavModeChange(navMode: NavMode?, followed: Boolean) {
                if (navMode == NavMode.MODE_3D_TOWARDS_UP) {
                    log("onNaviMapMode", null, "0")
                    mNaviViewListener?.onNaviMapMode(0)
                }
                if (navMode == NavMode.MODE_2D_TOWARDS_NORTH) {
                    log("onNaviMapMode", null, "1")
                    mNaviViewListener?.onNaviMapMode(1)
                }
                if (navMode == NavMode.MODE_OVERVIEW) {
                    log("onNaviViewShowMode", null, "SHOW_MODE_DISPLAY_OVERVIEW")
                    mNaviViewListener?.onNaviViewShowMode(2)
                } else if (followed) {
                    log("onNaviViewShowMode", null, "SHOW_MODE_LOCK_CAR")
                    mNaviViewListener?.onNaviViewShowMode(1)
                } else {
                    log("onNaviViewShowMode", null, "SHOW_MODE_DEFAULT")
                    mNaviViewListener?.onNaviViewShowMode(3)
                }
            }
        })
        // The load event is forwarded only if setOnMapLoadedListener has already been called;
        // otherwise it is lost, and the log records whether the listener was null.
        mTencentNaviView?.mapApi?.addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                log(
                    method = "addOnMapLoadedCallback",
                    params = "get is null: " + (mMapLoadedListener == null),
                    result = null
                )
                mMapLoadedListener?.onMapLoaded()
            }
        })
    }

    /**
     * 导航view的lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        log("onCreate", null, null)
        mTencentNaviView?.onResume()
    }

    fun onStart() {
        log("onStart", null, null)
        mTencentNaviView?.onStart()
    }

    fun onResume() {
        log("onResume", null, null)
        mTencentNaviView?.onResume()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // Any orientation other than ORIENTATION_PORTRAIT, including undefined, counts as
        // landscape.
        val portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        log("onConfigurationChanged", "isPortrait: $portrait", null)
        if (portrait == isPortrait) {
            return
        }
        isPortrait = portrait
        // 横竖屏切换后隐藏大图
        mLayerDrive?.onHideEnlargedMap()
        mNaviViewListener?.onHideEnLargerForTencent()
    }

    fun onPause() {
        log("onPause", null, null)
        mTencentNaviView?.onPause()
    }

    fun onRestart() {
        log("onRestart", null, null)
        mTencentNaviView?.onRestart()
    }

    fun onStop() {
        log("onStop", null, null)
        mTencentNaviView?.onStop()
    }

    override fun onDestroy() {
        log("onDestroy", null, null)
        // Callbacks and the observer are detached and the view is unbound before the root view is
        // destroyed, so the navigator does not keep pushing data into a destroyed view.
        mLayerDrive?.removeViewCallback(viewCallback)
        mTencentNav?.unbindView(mTencentNaviView)
        mTencentNav?.unregisterObserver(driveObserver)
        mTencentNaviView?.onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle) {}
    fun reInit(savedInstanceState: Bundle?) {}

    /**
     * Returns 1 only for 2D north-up. Heading-up, overview, or a missing root view all give 0.
     */
    fun getNaviMode(): Int {
        return if (mTencentNaviView?.navMode == NavMode.MODE_2D_TOWARDS_NORTH) {
            1
        } else {
            0
        }
    }

    fun getViewOptions(): MBAMapNaviViewOptions? {
        // When no options have been set, a new default object is returned on each call and is not
        // stored.
        return mNaviViewOptions ?: MBAMapNaviViewOptions()
    }

    /**
     * Code 1 follows the car in 3D heading-up, code 2 switches to overview, and code 3 stops
     * following but stays in 3D heading-up; any other value is ignored.
     */
    override fun setShowMode(showMode: Int) {
        log("setShowMode", showMode.toString(), null)
        when (showMode) {
            1 -> {
                mTencentNaviView?.setFollowed(true)
                mTencentNaviView?.setNavMode(NavMode.MODE_3D_TOWARDS_UP)
            }
            2 -> mTencentNaviView?.setNavMode(NavMode.MODE_OVERVIEW)
            3 -> {
                mTencentNaviView?.setFollowed(false)
                mTencentNaviView?.setNavMode(NavMode.MODE_3D_TOWARDS_UP)
            }
        }
    }

    fun setDayNightStatus(status: Int) {
        // Status 1 (night) sends map type 3, and any other status sends 4.
        mNaviViewListener?.onMapTypeChanged(if (status == 1) 3 else 4)
    }

    override fun setRouteMarkerVisible(startEndViaMarkerVisible: Boolean, ferryMarkerVisible: Boolean, forbidRoadVisible: Boolean) {}

    override fun setAMapNaviViewListener(l: IMBAMapNaviViewListener?) {
        log("setAMapNaviViewListener", l.extSimpleName(), null)
        mNaviViewListener = l
    }

    override fun setCarOverlayVisible(visible: Boolean) {
        log("setCarOverlayVisible", visible.toString(), null)
        // The car overlay is shown or hidden through the map's my-location layer.
        mTencentNaviView?.mapApi?.setMyLocationEnable(visible)
    }

    fun getCameraPosition(): MBCameraPosition? {
        return mCameraPosition
    }

    override fun setNaviMode(mode: Int) {
        log("setNaviMode", mode.toString(), null)
        // Mode 0 gives 3D heading-up, and any other value gives 2D north-up.
        mTencentNaviView?.setNavMode(if (mode == 0) NavMode.MODE_3D_TOWARDS_UP else NavMode.MODE_2D_TOWARDS_NORTH)
    }

    override fun setTrafficLightsVisible(visible: Boolean) {
        log("setTrafficLightsVisible", visible.toString(), null)
        mTencentNaviView?.let {
            // 行程中红绿灯
            it.setRouteElementConfig(
                RouteElementConfig.builder(it.routeElementConfig)
                    .setTrafficLightEnable(visible)
                    .build()
            )
        }
    }

    override fun setViewOptions(aMapNaviViewOptions: MBAMapNaviViewOptions?) {
        log("setViewOptions", aMapNaviViewOptions?.let { JsonUtil.toJson(it) }, null)
        mNaviViewOptions = aMapNaviViewOptions
        aMapNaviViewOptions?.let {
            // The automatic day/night switch takes precedence; isNaviNight is read only when it is
            // off.
            if (it.isAutoNaviViewNightMode) {
                mTencentNav?.setDayNightMode(NavDayNightMode.AUTO)
            } else {
                mTencentNav?.setDayNightMode(if (it.isNaviNight) NavDayNightMode.NIGHT else NavDayNightMode.DAY)
            }

            mTencentNaviView?.let { view ->
                // 设置开启实时交通
                view.setTrafficEnabled(it.isTrafficLine)
                // 修改定位样式
                if (view.locatorStyleConfig != null) {
                    val config = view.locatorStyleConfig!!
                    view.setLocatorStyleConfig(toLocatorStyleConfig(it, config))
                }
                // 修改路线点样式
                if (view.routeMarkerStyleConfig != null) {
                    val config = view.routeMarkerStyleConfig!!
                    view.setRouteMarkerStyleConfig(toRouteMarkerStyleConfig(it, config))
                }

                // 设置路线上的元素样式
                it.routeOverlayOptions?.let { option ->
                    view.setRouteElementConfig(
                        RouteElementConfig.builder(view.routeElementConfig)
                            // 电子眼
                            .setCameraMarkerEnable(option.isShowCameOnRoute)
                            .setCameraDistanceEnable(option.isShowCameOnRoute)
                            // 红绿灯和路况气泡
                            .setTrafficLightEnable(option.isShowCameOnRoute)
                            .setTrafficBubbleEnable(option.isShowCameOnRoute)
                            .build()
                    )
                }
            }

            mLayerDrive?.let { l ->
                // 隐藏UI控件,仅保留放大图信息
                l.setUIComponentConfig(
                    UIComponentConfig.builder(l.uiComponentConfig)
                        .setAllComponentVisibility(false)
                        .setComponentVisibility(UIComponentConfig.UIComponent.ENLARGE_INFO_VIEW, true)
                        .build()
                )

                // 全览时候的padding
                it.routeOverlayOptions?.let { option ->
                    option.rect?.let { r ->
                        l.setNavMapVisionConfig(
                            NavMapVisionConfig.builder(l.navMapVisionConfig)
                                .setPadding(r.left, r.top, r.right, r.bottom)
                                .build()
                        )
                    }
                }
                // 交叉路口大图
                it.tencentEnlargeRect?.let { r ->
                    // 位置未变化就不再次设置
                    if (!isTencentEnlargeRectChange(r)) {
                        return
                    }
                    curTencentEnlargeRect = r
                    l.setEnlargedMapUIConfig(
                        EnlargedMapUIConfig.builder(l.enlargedMapUIConfig)
                            .setRoundCorners(
                                it.tencentCrossRadiusTopLeft,
                                it.tencentCrossRadiusTopRight,
                                it.tencentCrossRadiusBottomLeft,
                                it.tencentCrossRadiusBottomRight
                            )
                            .setMargins(r.top, r.left, r.right)
                            .setAspectRatio(it.tencentEnlargerAspectRatio)
                            .setProgressBarEnable(it.showTencentLargerProgressView)
                            .build()
                    )
                    log(
                        "enlargedMapUIConfig",
                        "showTencentLargerProgressView: ${it.showTencentLargerProgressView}",
                        "top: ${r.top}, left: ${r.left}, right: ${r.right}, aspectRatio: ${it.tencentEnlargerAspectRatio}"
                    )
                }
            }
        }
    }

    /**
     * Only left, right and top are compared, matching the margins that are applied. For example,
     * Rect(0, 100, 0, 400) against a stored Rect(0, 100, 0, 500) returns false, so no update
     * happens.
     */
    private fun isTencentEnlargeRectChange(rect: Rect): Boolean {
        val curRect = curTencentEnlargeRect
        return curRect == null || (curRect.left != rect.left) || (curRect.right != rect.right) || (curRect.top != rect.top)
    }

    fun zoomOut() {
        // moveCamera changes the camera at once, without animation; zoomIn does the same.
        mTencentNaviView?.mapApi?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    fun zoomIn() {
        mTencentNaviView?.mapApi?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    fun setApiKey(mbBizModel: MBBizModel?) {
        bizModel = mbBizModel
        // Tracks a page view event with the new model serialized to JSON.
        TrackerUtil.trackerPV("QPS__setQpsKey", JsonUtil.toJson(mbBizModel))
    }

    /**
     * Returns null when the options are null, when they convert to null, or when there is no map;
     * otherwise the marker is wrapped together with the map context.
     */
    fun addMarker(context: Context, markerOptions: MBMarkerOptions?): IMapMarker? {
        val tencentOptions = markerOptions?.toTencentMarkerOptions()
        var marker: Marker? = null
        tencentOptions?.let {
            marker = mTencentNaviView?.mapApi?.addMarker(tencentOptions)
        }
        marker?.let {
            return TencentMapMarker(mTencentNaviView?.mapApi?.mapContext, it)
        }
        return null
    }

    fun addMarkers(context: Context, list: List<MBMarkerOptions?>?): List<IMapMarker>? {
        // Returns null for a null or empty list or for a missing view or map. Null entries, and
        // entries that convert to null, are skipped, so the result can be shorter than the input.
        val markers = list ?: return null
        if (markers.isEmpty()) {
            return null
        }
        val tencentView = mTencentNaviView ?: return null
        tencentView.mapApi ?: return null
        val tencentMarkers = ArrayList<Marker>()
        markers.forEach {
            it?.toTencentMarkerOptions()?.let { mo ->
                val marker = tencentView.mapApi.addMarker(mo)
                tencentMarkers.add(marker)
            }
        }
        return parseTencentMapMarkers(tencentView.mapApi.mapContext, tencentMarkers)
    }

    fun setOnMarkerClickListener(l: IMBAMapNaviView.OnMarkerClickListener?) {
        // Each call adds another listener and does not replace the earlier ones. A click is
        // consumed only when l returns true; with a null l the result is false.
        mTencentNaviView?.mapApi?.addOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                return l?.onMarkerClick(TencentMapMarker(mTencentNaviView?.mapApi?.mapContext, marker)) == true
            }
        })
    }

    fun setOnMapClickListener(l: IMBAMapNaviView.OnMapClickListener?) {
        mTencentNaviView?.mapApi?.addOnMapClickListener(object : TencentMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                l?.onMapClick(latLng!!.toMBLatLng())
            }
        })
    }

    fun setOnCameraChangeListener(l: IMBAMapNaviView.OnCameraChangeListener?) {
        // Both the in-progress and the finished camera positions are converted to MBCameraPosition
        // before they are passed on.
        mTencentNaviView?.mapApi?.addOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
                l?.onCameraChange(cameraPosition.toMBCameraPosition())
            }

            override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
                l?.onCameraChangeFinish(cameraPosition.toMBCameraPosition())
            }
        })
    }

    fun getIndepNaviPathGroup(independentReqUid: String): MBAMapNaviPathGroup? {
        // Returns null when the uid is absent.
        return IndepCalculateRouteUtil.bridgePathGroupMap[independentReqUid]
    }

    /**
     * Reads the shared route-info map keyed by request uid, so it gives null for an unknown uid.
     */
    fun getIndepRouteInfoModel(independentReqUid: String): IndependentRouteInfoModel? {
        return IndepCalculateRouteUtil.bridgeRouteInfoModelMap[independentReqUid]
    }

    fun addPolyline(options: MBPolylineOptions?): IMapPolyline? {
        options ?: return null
        mTencentNaviView ?: return null
        mTencentNaviView?.mapApi ?: return null
        val polyline = mTencentNaviView?.mapApi?.addPolyline(options.toTencentPolylineOptions())
        // Each added polyline gets NONE as its only collision setting.
        polyline?.setCollisions(arrayOf<Collision>(PolylineOptions.PolylineCollision.NONE))
        return polyline?.let { TencentMapPolyline(it) }
    }

    fun addPolygon(options: MBPolygonOptions?): IMapPolygon? {
        options ?: return null
        mTencentNaviView ?: return null
        mTencentNaviView?.mapApi ?: return null
        val polygon = mTencentNaviView?.mapApi?.addPolygon(options.toTencentPolygonOptions())
        return polygon?.let { TencentMapPolygon(it) }
    }

    /**
     * The paddings are passed to newLatLngBoundsRect in left, right, top, bottom order, the same
     * order as the parameters.
     */
    fun newLatLngBoundsRect(
        paddingLeft: Int,
        paddingRight: Int,
        paddingTop: Int,
        paddingBottom: Int,
        latLngs: MutableList<MBNaviLatLng>?
    ) {
        log(
            "newLatLngBoundsRect",
            "left: $paddingLeft. right: $paddingRight, top: $paddingTop, bottom: $paddingBottom",
            null
        )
        val tencentView = mTencentNaviView ?: return
        latLngs ?: return
        if (latLngs.isEmpty()) {
            return
        }
        tencentView.mapApi ?: return
        // The bounds cover every given point; with a single point they collapse to that point.
        val builder = LatLngBounds.Builder()
        val includes = latLngs.map { it.toTencentLatLng() }
        val bounds = builder.include(includes).build()
        tencentView.mapApi?.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                paddingLeft,
                paddingRight,
                paddingTop,
                paddingBottom
            )
        )
    }

    fun setMapBackground(type: Int, context: Context?) {
        log("setAllGesturesEnabled", type.toString(), null)
        // Type 2 selects map style 2, and any other value selects style 1.
        mTencentNaviView?.setMapStyle(
            if (type == 2) 2 else 1
        )
    }

    override fun setAllGesturesEnabled(enabled: Boolean) {
        log("setAllGesturesEnabled", enabled.toString(), null)
        mTencentNaviView?.mapApi?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    override fun setScaleControlsEnabled(enabled: Boolean) {
        log("setAllGesturesEnabled", enabled.toString(), null)
        mTencentNaviView?.mapApi?.uiSettings?.setScaleViewEnabled(enabled)
    }

    fun setOnMapLoadedListener(l: IMBAMapNaviView.OnMapLoadedListener?) {
        log("setOnMapLoadedListener", l.extSimpleName(), null)
        mMapLoadedListener = l
    }

    private fun log(method: String?, params: String?, result: String?) {
        // Each log entry carries this object and the current root view next to the method, params
        // and result.
        LogUtil.logAB(this, mTencentNaviView, method, params, result)
    }

    override fun setLazyTrafficProgressBarView(trafficProgressBar: ITrafficProgressBar?) {
        // The bar's view must be a NavTrafficBar. driveObserver then feeds it data and route
        // traffic, and makes it visible on the first data update.
        mNavTrafficBar = trafficProgressBar?.view as NavTrafficBar
        // 设置上下内边距
        mNavTrafficBar?.setPadding(0, ResUtil.dp2px(10f), 0, ResUtil.dp2px(10f))
    }

    fun call(key: String, param: String?) {}
    fun call(key: String, params: String?, iCallback: ICallback) {}
}
