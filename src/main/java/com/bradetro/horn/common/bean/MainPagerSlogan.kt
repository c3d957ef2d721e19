/*
 * Holds a slogan's resource id, with optional title and content.
 */
package com.bradetro.horn.common.bean

data class MainPagerSlogan(
        val sloganRes: Int,
        val sloganTitle: String? = null,
        val sloganContent: String? = null
)
