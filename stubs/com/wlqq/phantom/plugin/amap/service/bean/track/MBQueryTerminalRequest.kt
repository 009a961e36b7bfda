// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a terminal query (no member is read).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBQueryTerminalRequest
