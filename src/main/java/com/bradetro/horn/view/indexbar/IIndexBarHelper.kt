/*
 * Prepares ContactUser lists for an index bar. It converts them, fills tags, sorts them and
 * collects index strings into a list the caller supplies. Each step returns a nullable helper, so
 * calls can be chained.
 */
package com.bradetro.horn.view.indexbar

import com.bradetro.horn.common.bean.ContactUser

interface IIndexBarHelper {

    fun convert(data: List<ContactUser>): IIndexBarHelper?

    fun fillIndexTag(data: List<ContactUser>): IIndexBarHelper?

    fun sortSourceDatas(datas: List<ContactUser>): IIndexBarHelper?

    fun getSortedIndexDatas(sourceDatas: List<ContactUser>, datas: MutableList<String>): IIndexBarHelper?
}
