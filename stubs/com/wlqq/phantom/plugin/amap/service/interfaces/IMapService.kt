// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the factory of map objects the host loads from the plug-in.
package com.wlqq.phantom.plugin.amap.service.interfaces

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNav
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviView
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.INaviDriveManager
import com.wlqq.phantom.plugin.amap.service.interfaces.services.geocoder.IGeocodeSearch
import com.wlqq.phantom.plugin.amap.service.interfaces.services.route.IRouteSearch

interface IMapService {
    fun getMapView(context: Context?, mbBizModel: MBBizModel): IMapView?
    fun getMBNaviView(context: Context?, mbBizModel: MBBizModel): IMBAMapNaviView?
    fun getMBAMapNav(context: Context?, mbBizModel: MBBizModel): IMBAMapNav?
    fun getMapUtil(context: Context, mbBizModel: MBBizModel): IMapUtil<*>
    fun getMapUtilV2(context: Context, mbBizModel: MBBizModel): IMapUtilV2?
    fun getRouteSearch(context: Context, mbBizModel: MBBizModel): IMBCalculate
    fun call(key: String, params: String)
    fun call(key: String, params: String, iCallback: ICallback)
    fun getTrafficProgressView(context: Context?, mbBizModel: MBBizModel): ITrafficProgressBar?
    fun getTrackQuery(context: Context?, mbBizModel: MBBizModel): IMBTrackClient?
    fun getGeocodeSearch(context: Context?, mbBizModel: MBBizModel): IGeocodeSearch?
    fun getRouteSearchV2(context: Context?, mbBizModel: MBBizModel): IRouteSearch?
    fun getNaviDriveManager(): INaviDriveManager
}
