/*
 * Lets an item supply a suspension tag string and whether to show it.
 */
package com.bradetro.horn.common.bean

interface ISuspensionInterface {
    fun getSuspensionTag(): String
    fun isShowSuspension(): Boolean
}
