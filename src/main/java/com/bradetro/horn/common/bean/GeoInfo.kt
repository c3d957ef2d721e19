/*
 * Gson wrapper that maps keys to GeoPoi coordinates under "geo_info".
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class GeoInfo(@SerializedName("geo_info")val geoInfo: Map<String, GeoPoi>)
