// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the navigation preferences. The preference is a strategy of bits
// 1 avoid congestion, 2 avoid toll, 4 avoid highway, 8 prefer highway; setting it sets the four flags.
package com.wlqq.phantom.plugin.amap.service.bean;

public class MBNaviSettingData {
    private int defaultPreference;
    private boolean avoidCongestion;
    private boolean avoidCharge;
    private boolean noHighWay;
    private boolean hightWay;

    public int getDefaultPreference() { return defaultPreference; }

    public void setDefaultPreference(int defaultPreference) {
        this.defaultPreference = defaultPreference;
        avoidCongestion = (defaultPreference & 1) != 0;
        avoidCharge = (defaultPreference & 2) != 0;
        noHighWay = (defaultPreference & 4) != 0;
        hightWay = (defaultPreference & 8) != 0;
    }

    public boolean isAvoidCongestion() { return avoidCongestion; }
    public boolean isAvoidCharge() { return avoidCharge; }
    public boolean isNoHighWay() { return noHighWay; }
    public boolean isHightWay() { return hightWay; }
}
