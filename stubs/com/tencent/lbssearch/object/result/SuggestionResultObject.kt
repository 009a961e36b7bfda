// Stand-in for the vendor search SDK's SuggestionResultObject (com.tencent.lbssearch.object.result): the place
// suggestions of a keyword search, as plain data.
package com.tencent.lbssearch.`object`.result

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class SuggestionResultObject {
    var count = 0
    var data: List<SuggestionData> = emptyList()

    class SuggestionData {
        var id = ""
        var title = ""
        var district = ""
        var address = ""
        var adcode = ""
        var latLng: LatLng? = null
    }
}
