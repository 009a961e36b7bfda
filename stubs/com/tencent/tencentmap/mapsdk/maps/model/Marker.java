// Stand-in for the vendor map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model): keeps the marker's state on
// its TencentMap; the info window goes through the map's InfoWindowAdapter; no drawing.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Marker {
    private final String id;
    private final TencentMap map;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private int zIndex;
    private final int level;
    private Object tag;
    private float rotation;
    private float alpha;
    private boolean visible;
    private boolean clickable;
    private boolean infoWindowShown;
    private boolean removed;
    private Animation animation;

    public Marker(String id, MarkerOptions options, TencentMap map) {
        this.id = id;
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
        zIndex = options.getZIndex();
        level = options.getLevel();
        rotation = options.getRotation();
        alpha = options.getAlpha();
        visible = options.getVisible();
        clickable = options.getClickable();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getZIndex() { return zIndex; }

    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public int getLevel() { return level; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isClickable() { return clickable; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public boolean isRemoved() { return removed; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    /** Asks the adapter for its window view, or its contents view when the window is null. */
    public void showInfoWindow() {
        if (removed) {
            return;
        }
        TencentMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && adapter.getInfoWindow(this) == null) {
            adapter.getInfoContents(this);
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void refreshInfoWindow() {
        if (infoWindowShown) {
            showInfoWindow();
        }
    }

    public void setAnimation(Animation animation) { this.animation = animation; }

    /** False without an animation; otherwise starts it (see Animation). */
    public boolean startAnimation() {
        if (animation == null || removed) {
            return false;
        }
        animation.start(this);
        return true;
    }

    /** Pins the marker to a screen pixel: its position becomes the point under that pixel now. */
    public void setFixingPoint(int x, int y) {
        // The pixel is turned into a position only once, so later camera moves leave the marker at
        // that map point; the SDK keeps a fixed marker on that screen pixel.
        position = map.getProjection().fromScreenLocation(new Point(x, y));
    }

    /** Puts the marker above every other marker on its map. */
    public void setOnTop() {
        for (Marker other : map.getScreenMarkers()) {
            if (other != this && other.zIndex >= zIndex) {
                zIndex = other.zIndex + 1;
            }
        }
    }

    /** Removes the marker from its map (clearAllOverlays does it too). */
    public void remove() {
        removed = true;
        infoWindowShown = false;
        map.removeOverlay(this);
    }
}
