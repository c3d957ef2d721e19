/*
 * Gson wrapper that maps ids to UserInfo under the "user_info" key.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class ContactUserProfile(@SerializedName("user_info") val profileUserMap: Map<String, UserInfo>)
