/*
 * Ad entry whose id, content and source strings all default to null.
 */
package com.bradetro.horn.common.bean

data class MainPagerAD(
    val adId: String? = null,
    val adContent: String? = null,
    val adFrom: String? = null
)
