package com.lorvonix.map.tencentsdk.impls.nav

import com.wlqq.phantom.plugin.amap.service.interfaces.nav.INaviDriveManager

/**
 * Handed out fresh by TencentMapService.getNaviDriveManager. The host interface declares no
 * members, so it holds no state.
 */
class MBNaviDriveManager : INaviDriveManager
