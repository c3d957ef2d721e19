/*
 * Turns contacts and id lists into comma-joined strings and back, and builds display text: a group
 * name from its members and a coloured span inside bracketed text. The joiners leave a trailing
 * comma, which splitUidsByString drops by skipping empty pieces.
 */
package com.bradetro.horn.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper
import com.bradetro.horn.view.global.Global

class StringUtils {
    companion object {
        private val TAG = "StringUtils"

        fun convertUidsByContactUser(
            users: List<ContactUser>,
            filterGroup: Boolean = false
        ): String {
            // Keeps the first-seen order and drops duplicate ids: ids a, b, a give "a,b,".
            var uidSet = LinkedHashSet<String>()
            val filterContactUsers = mutableListOf<ContactUser>()
            users.forEach {
                // With filterGroup, group-chat contacts are left out.
                if (!filterGroup || !it.isGroupChat()) {
                    filterContactUsers.add(it)
                }
            }
            filterContactUsers.forEach {
                uidSet.add(it.uniqueId())
            }
            val builder = StringBuilder()
            uidSet.forEach {
                builder.append(it)
                builder.append(",")
            }
            LogUtil.d(TAG, "convertUidsByContactUser called $builder")
            // A substring over the full length returns the whole text, trailing comma included; an
            // empty list gives an empty string.
            return builder.substring(0, builder.length)
        }

        fun convertUidsByString(uids: Collection<String>): String {
            val builder = StringBuilder()
            uids.forEach {
                builder.append(it)
                builder.append(",")
            }
            LogUtil.i(TAG, "convertUidsByString called $builder")
            return builder.substring(0, builder.length)
        }

        fun splitUidsByString(uids: String): MutableList<String> {
            val uidList = mutableListOf<String>()
            // "a,b," splits into a, b and an empty last piece, which is skipped.
            val splits = uids.split(",")
            splits.forEach {
                if (!TextUtils.isEmpty(it)) {
                    uidList.add(it)
                }
            }
            return uidList
        }

        fun groupName(list: MutableList<ContactUser>): String {
            val builder = StringBuilder()
            for (contactUser in list) {
                // 过滤登录用户
                val currentSubAccount: String? = Global.getScanUserId()
                if (TextUtils.isEmpty(currentSubAccount) && contactUser.uniqueId() != Global.selfUser()
                        .uniqueId()
                ) {
                    val target = contactUser.target()
                    builder.append(target).append("、")
                } else if (contactUser.uniqueId() != currentSubAccount && contactUser.scanChildId != currentSubAccount) {
                    val target = contactUser.target()
                    builder.append(target).append("、")
                }
            }
            // Drops the final separator: Tom and Amy give "Tom、Amy".
            var groupName = if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1)
            // Names of ten or more characters are replaced by the resource text with the full list
            // size, which counts contacts skipped above.
            if (groupName.length >= 10) {
                groupName = ResUtil.getString(R.string.contact_group_chat_create, list.size)
            }
            return groupName
        }

        fun foreSpannable(context: Context, text: String): SpannableString {
            val ss = SpannableString(text)
            // The colour resource is mapped through the skin helper before its colour is read.
            val defaultSkin = SkinCompatResourcesHelper.getTargetResId(context, R.color.font_color_function)
            // Colours the text between the first [ and the first ], so "Tap [here] now" colours
            // "here" (5 to 9). The text needs a ] after the [ for the span to be valid.
            ss.setSpan(
                ForegroundColorSpan(ResUtil.getColor(defaultSkin)),
                text.indexOf("[") + 1,
                text.indexOf("]"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return ss
        }
    }
}
