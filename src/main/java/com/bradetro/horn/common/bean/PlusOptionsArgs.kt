/*
 * Wraps an option's integer type, read from the JSON type key.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class PlusOptionsArgs(
        @SerializedName("type")
        val type: Int
)
