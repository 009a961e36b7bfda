// Stand-in for the vendor navigation SDK's location observer (com.tencent.navix.api.location): a
// base class with an empty callback.
package com.tencent.navix.api.location

import com.tencent.map.fusionlocation.model.TencentGeoLocation

abstract class GeoLocationObserver {
    open fun onGeoLocationChanged(location: TencentGeoLocation?) {}
}
