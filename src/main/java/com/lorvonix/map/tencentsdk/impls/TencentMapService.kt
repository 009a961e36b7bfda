/*
 * Works as a factory that hands out map components, building each one new on every call from the
 * caller's Context and MBBizModel and returning it through an IMapService interface type. The
 * class holds no fields, so there is no shared state and no call order to respect. Most methods
 * that take a nullable Context return null when it is null. The others construct their result
 * every time.
 */
package com.lorvonix.map.tencentsdk.impls

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBCalculate
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBTrackClient
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapService
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapUtil
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapUtilV2
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapView
import com.wlqq.phantom.plugin.amap.service.interfaces.ITrafficProgressBar
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNav
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviView
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.INaviDriveManager
import com.wlqq.phantom.plugin.amap.service.interfaces.services.geocoder.IGeocodeSearch
import com.wlqq.phantom.plugin.amap.service.interfaces.services.route.IRouteSearch
import com.lorvonix.map.tencentsdk.impls.nav.MBNaviDriveManager
import com.lorvonix.map.tencentsdk.impls.services.geocoder.MBGeocodeSearch
import com.lorvonix.map.tencentsdk.impls.services.route.MBRouteSearch
import com.lorvonix.map.tencentsdk.impls.tencent.nav.TencentNav
import com.lorvonix.map.tencentsdk.impls.tencent.nav.TencentNaviView
import com.lorvonix.map.tencentsdk.tencent.TencentMapView
import com.lorvonix.map.tencentsdk.util.GDMapUtil
import com.lorvonix.map.tencentsdk.util.GDMapUtilV2
import com.lorvonix.map.tencentsdk.widget.view.TencentTrafficProgressBar

/**
 * 腾讯地图实现
 */
class TencentMapService : IMapService {

    override fun getMapView(context: Context?, mbBizModel: MBBizModel): IMapView? {
        // A null context gives null instead of a view; otherwise a new view is built on each call
        // from the non-null context.
        return context?.let { TencentMapView(it, mbBizModel) }
    }

    override fun getMBNaviView(context: Context?, mbBizModel: MBBizModel): IMBAMapNaviView? {
        return context?.let { TencentNaviView(it, mbBizModel) }
    }

    override fun getMBAMapNav(context: Context?, mbBizModel: MBBizModel): IMBAMapNav? {
        // Unlike the other nullable-context methods, this ignores context and builds the result
        // from the model alone, so it is non-null even when context is null.
        return TencentNav(mbBizModel)
    }

    override fun getMapUtil(context: Context, mbBizModel: MBBizModel): IMapUtil<*> {
        // Context is non-null by signature here, so there is no null check and a new util is
        // created per call.
        return GDMapUtil(context,mbBizModel)
    }

    override fun getMapUtilV2(context: Context, mbBizModel: MBBizModel): IMapUtilV2? {
        return GDMapUtilV2(context,mbBizModel)
    }

    override fun getRouteSearch(context: Context, mbBizModel: MBBizModel): IMBCalculate {
        // This returns the IMBCalculate route type; getRouteSearchV2 below builds a separate
        // MBRouteSearch for the IRouteSearch interface.
        return TencentRouteSearch(context,mbBizModel)
    }

    override fun call(key: String, params: String) {

    }

    override fun call(key: String, params: String, iCallback: ICallback) {

    }

    override fun getTrafficProgressView(context: Context?, mbBizModel: MBBizModel): ITrafficProgressBar? {
        // The same null-context guard applies, and the third constructor argument is passed as
        // null.
        return context?.let { TencentTrafficProgressBar(it,mbBizModel,null) }
    }

    override fun getTrackQuery(context: Context?, mbBizModel: MBBizModel): IMBTrackClient? {
        // Inside let, the outer context is smart-cast to non-null, so passing context rather than it is
        // equivalent.
        return context?.let {
            TencentTrackClient(context,mbBizModel)
        }
    }

    override fun getGeocodeSearch(context: Context?, mbBizModel: MBBizModel): IGeocodeSearch? {
        return context?.let {
            // This follows the getTrackQuery pattern of passing the smart-cast context rather than
            // it.
            MBGeocodeSearch(context,mbBizModel)
        }

    }

    override fun getRouteSearchV2(context: Context?, mbBizModel: MBBizModel): IRouteSearch? {
        return context?.let {
            MBRouteSearch(context,mbBizModel)
        }
    }

    override fun getNaviDriveManager(): INaviDriveManager {
        // This is the only factory method taking neither context nor model, and it returns a fresh
        // manager each time.
        return MBNaviDriveManager()
    }

}
