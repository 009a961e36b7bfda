// Stand-in for the vendor navigation SDK's drive navigator (com.tencent.navix.api.navigator): the
// interface; DriveNavigator is the plain engine behind it. Java, so getTTSPlayer() is a platform type.
package com.tencent.navix.api.navigator;

import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.tts.TTSPlayer;

public interface NavigatorDrive {
    void registerObserver(NavigatorDriveObserver observer);

    void unregisterObserver(NavigatorDriveObserver observer);

    void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback);

    boolean startNavigation(String routeId);

    void stopNavigation();

    boolean isNavigating();

    boolean setMainRoute(String routeId);

    NavRouteDataInfo getNavRouteDataInfo();

    void reroute(NavRerouteReqParam param);

    Simulator simulator();

    void setTTSMode(NavTTSMode mode);

    void setDayNightMode(NavDayNightMode mode);

    void setMultiRouteConfig(MultiRouteConfig config);

    TTSPlayer getTTSPlayer();

    void setTTSPlayer(TTSPlayer player);

    void bindView(NavigatorLayerRootDrive view);

    void unbindView(NavigatorLayerRootDrive view);
}
