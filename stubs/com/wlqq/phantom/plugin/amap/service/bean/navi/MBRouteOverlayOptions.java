// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the route overlay options of the navigation view
// (whether cameras and lights show on the route, and the overview padding rect).
package com.wlqq.phantom.plugin.amap.service.bean.navi;

import android.graphics.Rect;

public class MBRouteOverlayOptions {
    private boolean showCameOnRoute;
    private Rect rect;

    public boolean isShowCameOnRoute() { return showCameOnRoute; }
    public void setShowCameOnRoute(boolean showCameOnRoute) { this.showCameOnRoute = showCameOnRoute; }
    public Rect getRect() { return rect; }
    public void setRect(Rect rect) { this.rect = rect; }
}
