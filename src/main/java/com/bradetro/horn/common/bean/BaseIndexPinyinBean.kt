/*
 * Extends BaseIndexBean with a nullable pinyin string and a flag that says whether conversion to
 * pinyin applies.
 */
package com.bradetro.horn.common.bean

/**
 * 添加拼音的bean
 */
open class BaseIndexPinyinBean  : BaseIndexBean(){
    @get:JvmName("baseIndexPinyin") @set:JvmName("baseIndexPinyin")
    var baseIndexPinyin: String? = null
    fun getBaseIndexPinyin(): String? {
        return baseIndexPinyin
    }

    /**
     * Returns this so setter calls can be chained.
     */
    fun setBaseIndexPinyin(baseIndexPinyin: String?): BaseIndexPinyinBean {
        this.baseIndexPinyin = baseIndexPinyin
        return this
    }

    /**
     * 是否需要转化为拼音,有些规则的字段比如首字母#后面的需要
     */
    open fun isNeedToPinyin(): Boolean {
        // Defaults to true; subclasses override it to skip conversion.
        return true
    }
}
