// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the first map utility (nothing calls its members).
package com.wlqq.phantom.plugin.amap.service.interfaces

interface IMapUtil<T>
