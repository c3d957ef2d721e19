/*
 * Maps a Gson-parsed operation entry: its image, target URL, visibility and event.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing display key still reads as false, because Gson does not apply Kotlin default
 * arguments.
 */
data class Operate(
        /// 图片
        @SerializedName("img")
        val img: String,
        /// 事件 URL
        @SerializedName("url")
        val url: String,
        /// 显示
        @SerializedName("display")
        val display: Boolean = false,
        @SerializedName("event_id")
        val eventId: Int,
        @SerializedName("event_enum")
        val eventType: String
)
