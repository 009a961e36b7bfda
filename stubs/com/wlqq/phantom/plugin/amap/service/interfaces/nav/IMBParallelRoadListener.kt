// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the parallel-road listener the host registers (nothing calls its members).
package com.wlqq.phantom.plugin.amap.service.interfaces.nav

interface IMBParallelRoadListener
