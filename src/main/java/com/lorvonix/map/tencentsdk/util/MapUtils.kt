/*
 * Geodesic helpers for MBLatLng points plus asset caching for navigation data.
 * calculateLineDistance gives great-circle metres through unit vectors and feeds
 * calculateLineDistanceWithDuration. The two calculateArea overloads estimate a latitude-longitude
 * rectangle on a sphere and a projected polygon. writeFile copies an asset into cacheDir/nav_data,
 * and getAssetsCacheFile builds a path under that directory, so writeFile must run first for that
 * path to name a real file.
 */
package com.lorvonix.map.tencentsdk.util

import android.content.Context
import android.text.TextUtils
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object MapUtils {


    @JvmStatic
    fun calculateLineDistanceWithDuration(startLatLng: MBLatLng?, endLatLng: MBLatLng?): LineDistanceWithDuration {
        val distance = calculateLineDistance(startLatLng, endLatLng)
        // Duration is distance / 1000 * 60, i.e. 60 per kilometre: 2500 m gives 150.
        return LineDistanceWithDuration(distance, ((distance / 1000) * 60))
    }

    @JvmStatic
    fun calculateLineDistance(startLatLng: MBLatLng?, endLatLng: MBLatLng?): Float {

        return if (startLatLng != null && endLatLng != null) {
            var distance = 0f
            // Any exception leaves distance at 0, so errors and null inputs both come back as 0.
            try {
                //用haversine公式计算球面两点间的距离。
                //地球直径（米）
                val earthDiameter = 12742001.5798544
                //角度转换为弧度
                val degToRad = 0.01745329251994329

                val x1 = startLatLng.longitude
                val y1 = startLatLng.latitude
                val x2 = endLatLng.longitude
                val y2 = endLatLng.latitude

                val cx1 = x1 * degToRad
                val cy1 = y1 * degToRad
                val cx2 = x2 * degToRad
                val cy2 = y2 * degToRad
                // Each point becomes a unit vector on the sphere, with x and y from longitude cx
                // and z from latitude cy.
                val startVector = doubleArrayOf(Math.cos(cx1) * Math.cos(cy1), Math.cos(cy1) * Math.sin(cx1), Math.sin(cy1))
                val endVector = doubleArrayOf(Math.cos(cx2) * Math.cos(cy2), Math.cos(cy2) * Math.sin(cx2), Math.sin(cy2))


                // Chord length c between the vectors; the arc is earthDiameter·asin(c/2). E.g. two equator
                // points 1° apart: c ≈ 0.0174530, giving ≈ 111195 m.
                distance = (Math.asin(Math.sqrt((startVector[0] - endVector[0]) * (startVector[0] - endVector[0]) + (startVector[1] - endVector[1]) * (startVector[1] - endVector[1]) + (startVector[2] - endVector[2]) * (startVector[2] - endVector[2])) / 2.0) * earthDiameter).toFloat()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            distance
        } else {
            0f
        }
    }

    /**
     * @param leftTopLatLng    北侧点坐标
     * @param rightBottomLatLng 南侧点坐标
     * @return ${Float}  面积
     */
    fun calculateArea(leftTopLatLng: MBLatLng?, rightBottomLatLng: MBLatLng?): Float {
        if (leftTopLatLng == null || rightBottomLatLng == null) return 0f
        return try {
            // A zone between two latitudes has area 2πR²·(sin φ1 − sin φ2), scaled by the
            // longitude span's share of a full circle; a north point lying south of the south
            // point makes sinDiff negative.
            val sinDiff = Math.sin(leftTopLatLng.latitude * Math.PI / 180.0) - Math.sin(rightBottomLatLng.latitude * Math.PI / 180.0)
            val lngDiff = rightBottomLatLng.longitude - leftTopLatLng.longitude
            var lngFactor = lngDiff / 360.0
            // A negative span wraps across ±180°: going from 170 to −170 gives −340/360 + 1 =
            // 20/360 of the circle.
            if (lngFactor < 0.0) {
                lngFactor += 1.0
            }
            //2πR²，R 取 6378137 米
            (sinDiff * 2.5560394669790553E14 * lngFactor).toFloat()
        } catch (e: Throwable) {
            e.printStackTrace()
            0f
        }
    }


    /**
     * @param points 顶点
     * @return ${Float}  面积
     */
    fun calculateArea(points: List<MBLatLng>?): Float {
        // Fewer than three vertices cannot enclose an area, so the result is 0.
        if (points == null || points.size < 3) return 0f
        val totalPointSize = points.size
        val metersPerDegree = 111319.49079327357 //每度对应的弧长,单位：米
        val degToRad = Math.PI / 180.0 //角度转换为弧度

        var area = 0.0
        for (i in 0 until totalPointSize) {
            val pointA = points[i]
            // The modulo pairs the last vertex with the first, closing the ring without the caller
            // repeating a point.
            val pointB = points[(i + 1) % totalPointSize]
            //坐标转换
            val xA = pointA.longitude * metersPerDegree * Math.cos(pointA.latitude * degToRad)
            val yA = pointA.latitude * metersPerDegree
            val xB = pointB.longitude * metersPerDegree * Math.cos(pointB.latitude * degToRad)
            val yB = pointB.latitude * metersPerDegree
            area += xA * yB - xB * yA
        }
        // abs makes the shoelace result independent of clockwise or counter-clockwise vertex
        // order.
        return Math.abs((area / 2.0).toFloat())
    }


    /**
     * Overwrites any existing destination file; an IOException such as a missing asset is only
     * printed.
     */
    fun writeFile(fileName: String, context: Context) {
        try {
            val cacheDir = context.cacheDir.absoluteFile
            val navDir = File(cacheDir, "nav_data")
            navDir.mkdirs()
            val destFile = File(navDir.absoluteFile, fileName)
            // The asset is opened before the destination is created, so a missing asset leaves no
            // empty file behind.
            context.resources.assets.open(fileName).use { inputStream ->
                destFile.createNewFile()
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int = inputStream.read(buffer)
                    while (length != -1) {
                        outputStream.write(buffer, 0, length)
                        length = inputStream.read(buffer)
                    }
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only checks that cacheDir holds a nav_data directory, not that fileName exists in it, and
     * returns an empty string when no such directory is found.
     */
    fun getAssetsCacheFile(context: Context, fileName: String): String {
        val roots = context.cacheDir.listFiles()
        if (roots != null) {
            for (file in roots) {
                if (file != null && !file.isFile && TextUtils.equals("nav_data", file.name)) {
                    return file.absolutePath + File.separator + fileName
                }
            }
        }
        return ""
    }

    data class LineDistanceWithDuration(val distance: Float, val duration: Float)


}
