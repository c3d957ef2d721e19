/*
 * Enumerates the five main pager kinds; declaration order fixes their ordinals.
 */
package com.bradetro.horn.common.bean

enum class MainPagerType constructor() {
    INFO,
    AD,
    BANNER,
    SLOGAN,
    POLICY
}
