// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the map view the plug-in hands out.
package com.wlqq.phantom.plugin.amap.service.interfaces;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel;
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraPosition;
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraUpdate;
import com.wlqq.phantom.plugin.amap.service.bean.MBCircleOptions;
import com.wlqq.phantom.plugin.amap.service.bean.MBHeatMapProvider;
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng;
import com.wlqq.phantom.plugin.amap.service.bean.MBLocationStyle;
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions;
import com.wlqq.phantom.plugin.amap.service.bean.MBPolygonOptions;
import com.wlqq.phantom.plugin.amap.service.bean.MBPolylineOptions;
import com.wlqq.phantom.plugin.amap.service.bean.MBVisibleRegion;
import com.wlqq.phantom.plugin.amap.service.bean.bridge.IndependentRouteInfoModel;
import com.wlqq.phantom.plugin.amap.service.bean.ftamap.FtaRoutePathGroup;
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup;

import java.util.List;

public interface IMapView {
    void call(String key, String param);
    void call(String key, String params, ICallback iCallback);
    void setBizModel(MBBizModel bizModel);
    void setApiKey(MBBizModel mbBizModel);
    View getMapView();

    void setGestureScaleByMapCenter(boolean isGestureScaleByMapCenter);
    void setRotateGesturesEnabled(boolean isEnable);
    void setTiltGesturesEnabled(boolean isEnable);
    void setZoomControlsEnabled(boolean isEnable);
    void setMyLocationButtonEnabled(boolean isEnable);
    void setScrollGesturesEnabled(boolean isEnable);
    void setZoomGesturesEnabled(boolean isZoom);
    void setAllGesturesEnabled(boolean enable);
    boolean isZoomControlsEnabled();
    boolean isCompassEnabled();
    boolean isMyLocationButtonEnabled();
    boolean isScrollGesturesEnabled();
    boolean isZoomGesturesEnabled();
    boolean isTiltGesturesEnabled();
    boolean isRotateGesturesEnabled();

    void moveCamera(MBCameraUpdate update);
    void animateCamera(MBCameraUpdate update);
    void animateCamera(MBCameraUpdate update, OnCancelableCallback cancelableCallback);
    void zoomIn();
    void zoomIn(boolean isAnimation);
    void zoomOut();
    void zoomOut(boolean isAnimation);
    void setZoom(float zoom);
    void setZoom(float zoom, boolean animated);
    float getMaxZoomLevel();
    float getMinZoomLevel();
    float getZoomLevel();
    MBCameraPosition getCameraPosition();
    MBVisibleRegion getVisibleRegion();
    void setPointToCenter(int x, int y);
    float getScalePerPixel();
    MBLatLng getMBLatLngFromScreenLocation(int x, int y);
    Point toScreenLocation(MBLatLng mbLatLng);
    void moveCameraBound(int padding, MBCameraUpdate start, MBCameraUpdate end);
    void newLatLngBoundsRect(int padding, List<MBLatLng> latLngs);
    void newLatLngBoundsRect(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, List<MBLatLng> latLngs);
    void newLatLngBoundsRectWithCenter(int padding, List<MBLatLng> latLngs, MBLatLng center);
    void newLatLngBoundsRectWithCenter(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, List<MBLatLng> latLngs, MBLatLng center);

    IMapMarker addMarker(MBMarkerOptions options, Context context);
    IMapMarker addMarker(MBMarkerOptions options);
    List<IMapMarker> addMarkers(List<MBMarkerOptions> optionList, Context context);
    List<IMapMarker> getMapScreenMarkers();
    void removeMarker(IMapMarker marker);
    IMBMovingPointOverlay addSmoothMarker(Context context, MBMarkerOptions options);
    IMapPolyline addPolyline(MBPolylineOptions options);
    IMapPolygon addPolygon(MBPolygonOptions options);
    IMBCircle addCircleV2(MBCircleOptions circleOptions);
    void addHeatMap(MBHeatMapProvider provider);
    void removeHeatMap();
    void clear();

    boolean isTrafficEnabled();
    void setTrafficEnabled(boolean enable);
    void setMyLocationEnabled(boolean enable);
    void setScaleControlsEnabled(boolean enable);
    void setCompassEnabled(boolean enable);
    void setMyLocationStyle(MBLocationStyle style);
    MBLocationStyle getMyLocationStyle();
    void setMapBackground(int type, Context context);
    void setLogoBottomMargin(int margin);
    String getVersion();
    void reloadMap();
    void removeCache(OnCacheRemoveListener listener);

    void setOnMapLoadedListener(OnMapLoadedListener listener);
    void setInfoWindowAdapter(InfoWindowAdapter adapter);
    void setOnMarkerClickListener(OnMarkerClickListener listener);
    void setOnMapTouchListener(OnMapTouchListener listener);
    void setOnMapClickListener(OnMapClickListener listener);
    void setOnMapLongClickListener(OnMapLongClickListener listener);
    void setOnCameraChangeListener(OnCameraChangeListener listener);
    void setAMapGestureListener(OnAMapGestureListener listener);
    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener);
    void setOnPolylineClickListener(OnPolylineClickListener listener);
    void setOnMyLocationChangeListener(OnMyLocationChangeListener listener);

    MBAMapNaviPathGroup getIndepNaviPathGroup(String independentReqUid);
    FtaRoutePathGroup getFtaRoutePathGroup(String independentReqUid);
    IndependentRouteInfoModel getIndepRouteInfoModel(String independentReqUid);

    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onSaveInstanceState(Bundle outState);
    void onPause();
    void onRestart();
    void onStop();
    void onResume();
    void onDestroy();

    interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    interface OnMapClickListener {
        void onMapClick(MBLatLng latLng);
    }

    interface OnMapLongClickListener {
        void onMapLongClick(MBLatLng latLng);
    }

    interface OnAMapGestureListener {
        void onDoubleTap(float x, float y);
        void onSingleTap(float x, float y);
        void onFling(float velocityX, float velocityY);
        void onScroll(float distanceX, float distanceY);
        void onLongPress(float x, float y);
        void onDown(float x, float y);
        void onUp(float x, float y);
        void onMapStable();
    }

    interface OnCameraChangeListener {
        void onCameraChange(MBCameraPosition position);
        void onCameraChangeFinish(MBCameraPosition position);
    }

    interface OnMapLoadedListener {
        void onMapLoaded();
    }

    interface InfoWindowAdapter {
        View getInfoWindow(IMapMarker marker);
        View getInfoContents(IMapMarker marker);
    }

    interface OnInfoWindowClickListener {
        void onInfoWindowClick(IMapMarker marker);
    }

    interface OnMarkerClickListener {
        boolean onMarkerClick(IMapMarker marker);
    }

    interface OnPolylineClickListener {
        void onPolylineClick(IMapPolyline polyline);
    }

    interface OnCancelableCallback {
        void onFinish();
        void onCancle();
    }

    interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    interface OnCacheRemoveListener {
    }
}
