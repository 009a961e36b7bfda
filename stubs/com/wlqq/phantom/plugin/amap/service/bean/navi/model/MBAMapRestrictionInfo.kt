// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the driving restriction of a route (no member is read).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapRestrictionInfo
