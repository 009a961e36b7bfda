// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the geocode search (nothing calls its members).
package com.wlqq.phantom.plugin.amap.service.interfaces.services.geocoder

interface IGeocodeSearch
