/*
 * Wraps the login_status JSON object as a mutable string-to-string map.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class UserState(
    @SerializedName("login_status")
    val userStateMap: MutableMap<String, String>
)
