// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a request to add a track terminal (service id and terminal name).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBAddTerminalRequest(var tencentSid: String? = null, var terminalName: String? = null)
