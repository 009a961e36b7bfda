/*
 * Implements IMapUtilV2 and ITracker by holding an optional MBBizModel and delegating geometry to
 * MapUtils. Null coordinates short-circuit to 0 before MapUtils is reached.
 * calShortestDistancePoint always returns null. Navigation paths become draw paths through the
 * toMBDrawNaviPath extension, and a null path stays null.
 */
package com.lorvonix.map.tencentsdk.util

import android.content.Context
import android.util.Pair
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBDrawNaviPath
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapUtilV2
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.util.ext.toMBDrawNaviPath

class GDMapUtilV2 @JvmOverloads constructor(context: Context? = null, private var bizModel: MBBizModel? = null) : IMapUtilV2, ITracker {

    override fun getBizModel(): MBBizModel? = bizModel

    fun setBizModel(bizModel: MBBizModel?) {
        this.bizModel = bizModel
    }

    override fun calculateLineDistance(startLatlng: MBLatLng?, endLatlng: MBLatLng?): Float =
            if (startLatlng != null && endLatlng != null) MapUtils.calculateLineDistance(startLatlng, endLatlng) else 0f

    override fun calculateArea(leftTopLatlng: MBLatLng?, rightBottomLatlng: MBLatLng?): Float =
            if (leftTopLatlng != null && rightBottomLatlng != null) MapUtils.calculateArea(leftTopLatlng, rightBottomLatlng)
            else 0f

    /**
     * Fewer than three points yields 0 inside MapUtils, so no guard is needed here.
     */
    override fun calculateArea(points: List<MBLatLng>): Float = MapUtils.calculateArea(points)

    override fun calShortestDistancePoint(points: MutableList<MBLatLng>?, point: MBLatLng?): Pair<Int, MBLatLng>? {
        return null
    }

    fun buildMBTrafficStatus(mbaMapNaviPath: MBAMapNaviPath?): MBDrawNaviPath? =
            mbaMapNaviPath?.toMBDrawNaviPath()

    /**
     * Only replaces the stored bizModel, exactly as setBizModel does.
     */
    fun setApiKey(mbBizModel: MBBizModel?) {
        setBizModel(mbBizModel)
    }
}
