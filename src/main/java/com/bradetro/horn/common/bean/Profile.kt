/*
 * Holds seven display strings that Gson parses from JSON, each bound to the snake_case key in its
 * @SerializedName.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields by reflection, so a key missing from the JSON can leave null despite the
 * non-null String types.
 */
data class Profile(
    @SerializedName("child_title")
    val childTitle: String,
    @SerializedName("child_subtitle")
    val childSubTitle: String,
    @SerializedName("child_mid_title")
    val childMidTitle: String,
    @SerializedName("child_mid_active_title")
    val childMidActiveTitle: String,
    @SerializedName("child_mid_active_subtitle")
    val childMidActiveSubTitle: String,
    @SerializedName("subscribe_slogan")
    val subscribeSlogan: String,
    @SerializedName("subscribe_time")
    val subscribeTime: String
)
