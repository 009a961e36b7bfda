// Stand-in for the vendor map SDK's TencentMapContext (com.tencent.tencentmap.mapsdk.maps): the handle a map gives
// out for building things tied to it; it carries nothing here.
package com.tencent.tencentmap.mapsdk.maps

class TencentMapContext
