/*
 * Main pager page whose type defaults to SLOGAN, with empty mutable ad and info lists and no
 * slogan.
 */
package com.bradetro.horn.common.bean

data class MainPager(
    val pagerType: MainPagerType = MainPagerType.SLOGAN,
    val pagerAds: MutableList<MainPagerAD> = mutableListOf(),
    val pagerInfos: MutableList<MainPagerInfo> = mutableListOf(),
    val pagerSlogan: MainPagerSlogan? = null
)
