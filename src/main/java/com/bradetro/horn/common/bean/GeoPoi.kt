/*
 * One latitude/longitude pair parsed by Gson from JSON keys of the same names.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class GeoPoi(@SerializedName("latitude") val latitude: Double,
                  @SerializedName("longitude") val longitude: Double)
