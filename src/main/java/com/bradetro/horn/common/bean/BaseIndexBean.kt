/*
 * The suspension tag is baseIndexTag, or empty while it is unset; every item asks for its header
 * to be shown.
 */
package com.bradetro.horn.common.bean

/**
 * 索引类的标志位，IndexBar 按 baseIndexTag（A-Z 或 #）分组并显示悬停标题
 */
abstract class BaseIndexBean : ISuspensionInterface, java.io.Serializable {
    var baseIndexTag: String? = null

    override fun getSuspensionTag(): String {
        return baseIndexTag ?: ""
    }

    override fun isShowSuspension(): Boolean {
        return true
    }
}
