// Stand-in for the host app's POI search query and result beans (com.lorvonix.lib.location.service.poi).
package com.lorvonix.lib.location.service.poi

class PoiSearchQueryParam(
    var keywords: String? = null,
    var city: String? = null,
    /** "|"-separated type names or typecodes. */
    var types: String? = null,
    /** Search centre; distances are measured from it. */
    var latitude: Double? = null,
    var longitude: Double? = null,
    /** Metres around the centre; 0 means no limit. */
    var radius: Int = 0,
    /** 1 sorts by distance, otherwise the data order is kept. */
    var sortrule: Int = 0,
    /** Page size. */
    var offset: Int = 20,
    /** 1-based page number. */
    var page: Int = 1
)

class PoiItem(
    var id: String? = null,
    var name: String? = null,
    var address: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var type: String? = null,
    var typecode: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    /** Metres from the search centre, -1 without a centre. */
    var distance: Int = -1
)

class PoiSearchResult(
    var isSuccess: Boolean = false,
    var errorMessage: String = "",
    /** All matches, not only this page. */
    var count: Int = 0,
    var pois: MutableList<PoiItem> = mutableListOf()
)
