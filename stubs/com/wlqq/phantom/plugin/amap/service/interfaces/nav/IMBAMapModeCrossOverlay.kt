// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the mode-cross overlay of the navigation view (no member is used).
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

interface IMBAMapModeCrossOverlay
