// Stand-in for the vendor navigation SDK's drive observer (com.tencent.navix.api.observer): the
// callbacks the navigator stand-in makes. Java, so overrides may take the parameters nullable or not.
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

public interface NavigatorDriveObserver {
    void onDidStartNavigation();
    void onDidStopNavigation();
    void onWillArriveDestination();
    void onNavDataInfoUpdate(NavDriveDataInfo data);
    void onNavLocationInfoUpdate(NavLocationInfo locationInfo);
    void onRerouteDidSucceed(int reason, NavDriveRoutePlan plan);
    void onAddAlternativeRoutes(List<NavDriveRoute> routes);
    void onDeleteAlternativeRoutes(List<String> routeIds);
    void onRerouteDidFail(int reason, NavError error);
    void onRerouteDidInFence(int reason);
    void onRouteRequestDidSucceed(NavDriveRoutePlan plan);
    void onEnterIdleSection(NavIdleSectionInfo info);
    void onDayNightStatusChange(NavDayNightStatus status);
    void onPlayTTS(NavTTSInfo ttsInfo);
    void onShowEnlargedMap(NavEnlargedMapInfo info);
    void onHideEnlargedMap();
    void onMainRouteDidChange(String routeId, int reason);
    void onGPSStatusChanged(NavGpsStatusInfo info);
    void onUpdateRouteTraffic(List<NavDriveRouteData> routeData);
    void onTollStationInfoUpdate(NavTollStationInfo info);
    void onWillShowLaneGuide(NavLaneInfo laneInfo);
    void onHideLaneGuide();
    void onArriveWaypoint(NavWaypoint waypoint);
    void onTrafficJamInfoUpdate(NavTrafficJamInfo info);
    void onRecommendRouteInfo(NavRecommendRouteInfo info);
    void onStartRerouting(int reason);
    void onTtsModeChange(NavTTSMode mode);
    void onUpdateParallelRoad(NavParallelRoadStatus status);
}
