/*
 * Builds the overflow menu for a chat-list entry and sends taps on it to an IPopMenuControl.
 * generateMenu picks the items from contactUser.type, and the listener maps a tapped position back
 * to a control call. The order of items in generateMenu and the index cases in the listener must
 * therefore stay in step. The popup item height is also chosen from the contact type, in the
 * constructor call.
 */
package com.bradetro.horn.pop.speech

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.pop.PopItem
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.pop.control.IPopMenuControl

/**
 * 聊天列表
 */
class SpeechChatListPop(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val contactUser: ContactUser,
    private val popControl: IPopMenuControl
) : PopWindow(
    context, lifecycleOwner, R.drawable.speech_home_item_more,
    // type 4 uses the two-line height, every other type the three-line height
    itemHeight = if (contactUser.type == 4) {
        ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_2line_height)
    } else {
        ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_3line_height)
    }
) {
    override fun generateMenu(): List<PopItem> {
        val popList = mutableListOf<PopItem>()
        when (contactUser.type) {
            1 -> {
                //type 1: 0 remark, 1 delete, 2 complaint
                popList.add(PopItem(R.drawable.pop_more_edit, ResUtil.getString(R.string.speech_more_remark)))
                popList.add(PopItem(R.drawable.pop_more_del, ResUtil.getString(R.string.contact_more_del)))
                popList.add(PopItem(R.drawable.complaint, ResUtil.getString(R.string.speech_chat_list_complaint)))
            }
            2 -> {
                //type 2 (group): 0 remark, 1 group manage, 2 complaint
                popList.add(PopItem(R.drawable.pop_more_edit, ResUtil.getString(R.string.contact_group_chat_more_remark)))

                // The dot shows only when the member list holds exactly one entry and the guide
                // flag is not set. A null list compares unequal to 1, so it gives no dot.
                val showDot = contactUser.groupMemberList?.size == 1 && !AppKV.user().getBoolean("family_group_user_guide")
                popList.add(PopItem(R.drawable.pop_more_exit, ResUtil.getString(R.string.speech_chat_list_group_manage), showDot))
                popList.add(PopItem(R.drawable.complaint, ResUtil.getString(R.string.speech_chat_list_complaint)))
            }
            else -> {
                popList.add(PopItem(R.drawable.pop_more_del, ResUtil.getString(R.string.speech_more_del)))
                popList.add(PopItem(R.drawable.complaint, ResUtil.getString(R.string.speech_chat_list_complaint)))
            }
        }
        return popList
    }

    // The getter builds a fresh lambda on each read and the setter drops any assigned value, so
    // clicks always go to popControl.
    override var listener: (Int) -> Unit
        get() = { index ->
            if (contactUser.type == 1 || contactUser.type == 2) {
                when (index) {
                    0 -> popControl.onRemark(contactUser)
                    // This is decided by isGroupChat rather than by type: a group chat opens group
                    // management and any other contact goes to delete.
                    1 -> {
                        if (contactUser.isGroupChat) {
                            popControl.managerGroupChat()
                        } else {
                            popControl.onUserDel(contactUser)
                        }
                    }
                    2 -> popControl.onComplaint(contactUser)
                }
            } else {
                // Other types show only delete and complaint, so their positions are one lower
                // than for types 1 and 2.
                when (index) {
                    0 -> popControl.onUserDel(contactUser)
                    1 -> popControl.onComplaint(contactUser)
                }
            }

        }
        set(value) {}

}
