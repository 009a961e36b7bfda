// Stand-in for the vendor map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps): keeps the camera, overlays,
// ui settings, traffic/my-location flags and listeners as state; no drawing. Camera updates change the
// camera and tell the camera listeners; the projection is Web Mercator on the view's size. Clicks reach the
// registered listeners through the dispatch* methods (the stand-in's touch input).
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatOverlayProvider;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TencentMap {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final TencentMapContext mapContext = new TencentMapContext();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 3f, 0f, 0f);
    /** Where the camera target sits on the view, as fractions of its width and height. */
    float centerX = 0.5f;
    float centerY = 0.5f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<VectorOverlay> vectorOverlays = new ArrayList<>();

    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private LocationSource activeSource;
    /** Latest fix handed in by the active LocationSource (the my-location layer's position). */
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener locationListener = location -> myLocation = location;

    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMapClickListener mapClickListener;
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private OnCameraChangeListener cameraChangeListener;
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private OnMapLongClickListener mapLongClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();

    /** The view whose size is the map's size (TextureMapView passes itself). */
    public TencentMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public TencentMapContext getMapContext() { return mapContext; }

    public int getMapWidth() { return view.getWidth(); }

    public int getMapHeight() { return view.getHeight(); }

    public float getMaxZoomLevel() { return 20f; }

    public float getMinZoomLevel() { return 3f; }

    // ---- camera ----

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public Projection getProjection() { return new Projection(this); }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.newPosition(this);
        for (OnCameraChangeListener l : cameraListeners()) {
            l.onCameraChange(cameraPosition);
            l.onCameraChangeFinished(cameraPosition);
        }
    }

    /** No frames are drawn, so an animated move lands at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Puts the camera target at (x * width, y * height) of the view. */
    public void setCameraCenterProportion(float x, float y, boolean animate) {
        // The animate flag is ignored and the new fractions take effect at once, whereas the SDK
        // can move the centre with an animation.
        centerX = x;
        centerY = y;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("marker_" + NEXT_ID.getAndIncrement(), options == null ? new MarkerOptions() : options, this);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("polyline_" + NEXT_ID.getAndIncrement(), options, this);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("polygon_" + NEXT_ID.getAndIncrement(), options, this);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options, this);
    }

    /**
     * The provider is never read, so the overlay holds no data; in the SDK the provider supplies
     * what the overlay draws.
     */
    public VectorOverlay addVectorOverlay(VectorHeatOverlayProvider provider) {
        VectorOverlay overlay = new VectorOverlay(this);
        vectorOverlays.add(overlay);
        return overlay;
    }

    /** The markers added and not removed. */
    public List<Marker> getScreenMarkers() { return new ArrayList<>(markers); }

    /** Called by the overlays' remove(). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        polygons.remove(overlay);
        vectorOverlays.remove(overlay);
    }

    public void clearAllOverlays() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        polylines.clear();
        polygons.clear();
        vectorOverlays.clear();
    }

    // ---- flags, style, my location ----

    public boolean isTrafficEnabled() { return trafficEnabled; }

    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    /**
     * The style number is ignored here, so the map keeps a single look; in the Tencent SDK this
     * call switches the map's style.
     */
    public void setMapStyle(int style) { }

    /**
     * The style is dropped here; in the SDK it sets how the my-location layer is drawn.
     */
    public void setMyLocationStyle(MyLocationStyle style) { }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        updateLocationSource();
    }

    /** On: activates the location source with the map's listener; off: deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    /** The same as setMyLocationEnabled (the navigation layer's spelling). */
    public void setMyLocationEnable(boolean enabled) {
        setMyLocationEnabled(enabled);
    }

    public Location getMyLocation() { return myLocation; }

    private void updateLocationSource() {
        LocationSource wanted = myLocationEnabled ? locationSource : null;
        if (activeSource == wanted) {
            return;
        }
        if (activeSource != null) {
            activeSource.deactivate();
        }
        activeSource = wanted;
        if (wanted != null) {
            wanted.activate(locationListener);
        }
    }

    // ---- listeners ----

    /** The callback runs later on the main looper, never inside this call. */
    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // The post happens at once, whether or not anything has loaded; the SDK calls back only
        // when the map has finished loading.
        mainHandler.post(callback::onMapLoaded);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public InfoWindowAdapter getInfoWindowAdapter() { return infoWindowAdapter; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void addOnMarkerClickListener(OnMarkerClickListener l) { markerClickListeners.add(l); }

    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }

    public void addOnMapClickListener(OnMapClickListener l) { mapClickListeners.add(l); }

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }

    public void addOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListeners.add(l); }

    public void setOnMapLongClickListener(OnMapLongClickListener l) { mapLongClickListener = l; }

    public void setOnPolygonClickListener(OnPolygonClickListener l) { polygonClickListener = l; }

    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineClickListener = l; }

    /**
     * The listener is not stored, so no POI click ever reaches it here, unlike the SDK, which
     * calls it when a map point of interest is tapped.
     */
    public void setOnMapPoiClickListener(OnMapPoiClickListener l) { }

    public void addTencentMapGestureListener(TencentMapGestureListener l) { gestureListeners.add(l); }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> all = new ArrayList<>();
        if (cameraChangeListener != null) all.add(cameraChangeListener);
        all.addAll(cameraChangeListeners);
        return all;
    }

    // ---- touch input of the stand-in ----

    /** A tap on the map: the gesture listeners' onSingleTap at its pixel, then the click of the topmost visible
     *  polygon containing it, or else the map click listeners. */
    public void dispatchMapClick(LatLng latLng) {
        Point p = getProjection().toScreenLocation(latLng);
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            l.onSingleTap(p.x, p.y);
        }
        Polygon hit = null;
        for (Polygon polygon : polygons) {
            if (polygon.isVisible() && polygon.contains(latLng)
                    && (hit == null || polygon.getZIndex() >= hit.getZIndex())) {
                hit = polygon;
            }
        }
        if (hit != null && polygonClickListener != null) {
            polygonClickListener.onPolygonClick(hit, latLng);
            return;
        }
        List<OnMapClickListener> all = new ArrayList<>();
        if (mapClickListener != null) all.add(mapClickListener);
        all.addAll(mapClickListeners);
        for (OnMapClickListener l : all) {
            l.onMapClick(latLng);
        }
    }

    public void dispatchMapLongClick(LatLng latLng) {
        Point p = getProjection().toScreenLocation(latLng);
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            l.onLongPress(p.x, p.y);
        }
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(latLng);
        }
    }

    /** A tap on a marker of this map; true when a listener consumed it. Removed or unclickable markers are
     *  not clicked. */
    public boolean dispatchMarkerClick(Marker marker) {
        if (marker.isRemoved() || !marker.isClickable() || !markers.contains(marker)) {
            return false;
        }
        List<OnMarkerClickListener> all = new ArrayList<>();
        if (markerClickListener != null) all.add(markerClickListener);
        all.addAll(markerClickListeners);
        boolean consumed = false;
        for (OnMarkerClickListener l : all) {
            consumed |= l.onMarkerClick(marker);
        }
        return consumed;
    }

    public void dispatchPolylineClick(Polyline polyline, LatLng latLng) {
        if (polylineClickListener != null && polylines.contains(polyline)) {
            polylineClickListener.onPolylineClick(polyline, latLng);
        }
    }

    // ---- nested types ----

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon, LatLng latLng);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    public interface OnMapPoiClickListener {
        void onClicked(MapPoi poi);
    }
}
