/*
 * Info entry with a required Int infoRes and a title and content that default to null.
 */
package com.bradetro.horn.common.bean

data class MainPagerInfo(
    val infoRes: Int,
    val infoTitle: String? = null,
    val infoContent: String? = null
)
