// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the shared navigation state. Each flag is one public field with
// is/set accessors on it, so both naviDriving and isNaviDriving read and write the same value.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model;

public class MBAMapNaviState {
    public boolean naviDriving;
    public boolean naviBackDriving;
    private int naviSourceType;

    public boolean isNaviDriving() { return naviDriving; }
    public void setNaviDriving(boolean naviDriving) { this.naviDriving = naviDriving; }
    public boolean isNaviBackDriving() { return naviBackDriving; }
    public void setNaviBackDriving(boolean naviBackDriving) { this.naviBackDriving = naviBackDriving; }
    public int getNaviSourceType() { return naviSourceType; }
    public void setNaviSourceType(int naviSourceType) { this.naviSourceType = naviSourceType; }
}
