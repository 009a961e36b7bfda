/*
 * Extracts the drawing data of a navi path into an MBDrawNaviPath.
 */
package com.lorvonix.map.tencentsdk.util.ext

import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBDrawNaviPath

/**
 * The drawable route of a navi path: its points and the traffic status of each point.
 */
fun MBAMapNaviPath.toMBDrawNaviPath(): MBDrawNaviPath = MBDrawNaviPath().also {
    // toMBAMapNaviPath fills the points and statuses together, and they pair up by index.
    it.drawPathPoints = drawPathPoints
    it.drawPathTrafficStatus = drawPathTrafficStatus
}
