// Stand-in for the host app's POI search callback (com.lorvonix.lib.location.service.poi).
package com.lorvonix.lib.location.service.poi

interface OnPoiSearchResultListener {
    fun onPoiSearchResult(result: PoiSearchResult)
}
