// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the drive navigation manager (nothing calls its members).
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

interface INaviDriveManager
