// Stand-in for the vendor navigation SDK's empty drive observer (com.tencent.navix.api.observer):
// every callback does nothing, so subclasses override only what they need.
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;

public class SimpleNavigatorDriveObserver implements NavigatorDriveObserver {
    @Override
    public void onDidStartNavigation() {}

    @Override
    public void onDidStopNavigation() {}

    @Override
    public void onWillArriveDestination() {}

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo data) {}

    @Override
    public void onNavLocationInfoUpdate(NavLocationInfo locationInfo) {}

    @Override
    public void onRerouteDidSucceed(int reason, NavDriveRoutePlan plan) {}

    @Override
    public void onAddAlternativeRoutes(List<NavDriveRoute> routes) {}

    @Override
    public void onDeleteAlternativeRoutes(List<String> routeIds) {}

    @Override
    public void onRerouteDidFail(int reason, NavError error) {}

    @Override
    public void onRerouteDidInFence(int reason) {}

    @Override
    public void onRouteRequestDidSucceed(NavDriveRoutePlan plan) {}

    @Override
    public void onEnterIdleSection(NavIdleSectionInfo info) {}

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {}

    @Override
    public void onPlayTTS(NavTTSInfo ttsInfo) {}

    @Override
    public void onShowEnlargedMap(NavEnlargedMapInfo info) {}

    @Override
    public void onHideEnlargedMap() {}

    @Override
    public void onMainRouteDidChange(String routeId, int reason) {}

    @Override
    public void onGPSStatusChanged(NavGpsStatusInfo info) {}

    @Override
    public void onUpdateRouteTraffic(List<NavDriveRouteData> routeData) {}

    @Override
    public void onTollStationInfoUpdate(NavTollStationInfo info) {}

    @Override
    public void onWillShowLaneGuide(NavLaneInfo laneInfo) {}

    @Override
    public void onHideLaneGuide() {}

    @Override
    public void onArriveWaypoint(NavWaypoint waypoint) {}

    @Override
    public void onTrafficJamInfoUpdate(NavTrafficJamInfo info) {}

    @Override
    public void onRecommendRouteInfo(NavRecommendRouteInfo info) {}

    @Override
    public void onStartRerouting(int reason) {}

    @Override
    public void onTtsModeChange(NavTTSMode mode) {}

    @Override
    public void onUpdateParallelRoad(NavParallelRoadStatus status) {}
}
