/*
 * Builds pinyin index data for a contact list and sorts the list by it. For each contact whose
 * isNeedToPinyin() is true, convert turns every character of target() into uppercase pinyin and
 * stores it in baseIndexPinyin. fillIndexTag then sets baseIndexTag from the first letter of that
 * pinyin. sortSourceDatas runs both steps on the same list before sorting it in place, because the
 * comparator reads those fields. getSortedIndexDatas can then gather the distinct tags, and every
 * method returns the helper so calls can be chained.
 */
package com.bradetro.horn.view.indexbar

import android.text.TextUtils
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Collections
import java.util.Locale

class IndexBarHelperImpl(): IIndexBarHelper{
    companion object {
        private const val TAG = "IndexBarHelperImpl"
    }

    override fun convert(data: List<ContactUser>): IIndexBarHelper {
        if (data.isNullOrEmpty()) return this
        // An exception here stops the loop partway, so contacts before the failure keep their new
        // pinyin and later ones keep their old value.
        try {
            data.forEach { it ->
                val sb = StringBuilder()
                if (it.isNeedToPinyin()) {
                    val baseString = it.target()
                    baseString.forEach { char ->
                        val sourceStr = Pinyin.toPinyin(char)
                        // Uppercasing is what lets fillIndexTag match the first character against
                        // [A-Z].
                        val pinyinStr = sourceStr.uppercase(Locale.getDefault())
                        sb.append(pinyinStr)
                    }
                    it.baseIndexPinyin = sb.toString()
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "convert occur exception")
        }
        return this
    }

    override fun fillIndexTag(data: List<ContactUser>): IIndexBarHelper {
        if (data.isNullOrEmpty()) return this
        try {
            data.forEach {
                if (it.isNeedToPinyin()) {
                    val indexTagStr = it.baseIndexPinyin
                    when {
                        TextUtils.isEmpty(indexTagStr) -> it.baseIndexTag = "#"
                        // For example, pinyin "ZHANGSAN" gives tag "Z", while pinyin starting with
                        // "1" falls to the else branch and gets "#".
                        indexTagStr != null && indexTagStr.substring(0, 1).matches(Regex("[A-Z]")) -> it.baseIndexTag = indexTagStr.substring(0, 1)
                        else -> it.baseIndexTag = "#"
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "fillIndexTag occur exception")
        }
        return this
    }

    override fun sortSourceDatas(datas: List<ContactUser>): IIndexBarHelper {
        if (datas.isNullOrEmpty()) return this
        convert(datas).fillIndexTag(datas)
        // Null pinyin sorts first. Among contacts that need pinyin, "#" tags sort after letter
        // tags, and equal groups are ordered by full pinyin string. Any other pair compares as
        // equal.
        val pinyinComparator: Comparator<ContactUser> = Comparator { lhs, rhs ->
            when {
                lhs == null || rhs == null -> 0
                lhs.baseIndexPinyin == null && rhs.baseIndexPinyin == null -> 0
                lhs.baseIndexPinyin == null && rhs.baseIndexPinyin != null -> -1
                lhs.baseIndexPinyin != null && rhs.baseIndexPinyin == null -> 1
                lhs.isNeedToPinyin() && rhs.isNeedToPinyin() -> {
                    when {
                        lhs.baseIndexTag == "#" && rhs.baseIndexTag != "#" -> 1
                        lhs.baseIndexTag != "#" && rhs.baseIndexTag == "#" -> -1
                        else -> lhs.baseIndexPinyin!!.compareTo(rhs.baseIndexPinyin!!)
                    }
                }
                else -> 0
            }
        }
        Collections.sort(datas, pinyinComparator)
        return this
    }

    override fun getSortedIndexDatas(
        sourceDatas: List<ContactUser>,
        datas: MutableList<String>
    ): IIndexBarHelper {
        if (sourceDatas.isNullOrEmpty()) return this
        sourceDatas.forEach {
            // Contacts with a null tag are skipped, and tags appear in list order, so after
            // sortSourceDatas the result reads like A, B, … then "#".
            it.baseIndexTag?.let { indexTag ->
                if (!datas.contains(indexTag)) {
                    datas.add(indexTag)
                }
            }
        }
        return this
    }
}
