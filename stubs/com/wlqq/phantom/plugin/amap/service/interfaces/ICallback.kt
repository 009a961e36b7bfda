// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the callback of the host's generic call(key, params, callback); no member is used.
package com.wlqq.phantom.plugin.amap.service.interfaces

interface ICallback
