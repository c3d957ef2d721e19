/*
 * Builds the more menu inside a chat room and sends taps to an IPopMenuControl. The contact type
 * decides both the popup item height and the items: remark and delete for type 1, those plus a
 * destroy-or-exit entry for type 2, and delete alone otherwise. The listener decodes taps by
 * position, so its index cases must track the order used in generateMenu.
 */
package com.bradetro.horn.pop.speech

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.pop.PopItem
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.pop.control.IPopMenuControl
import com.bradetro.horn.view.global.Global

/**
 * 聊天室更多
 */
class SpeechMorePop(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val contactUser: ContactUser,
    private val popControl: IPopMenuControl
) : PopWindow(
    context, lifecycleOwner, R.drawable.speech_home_item_more,
    // height follows the number of menu lines for each contact type
    itemHeight = when (contactUser.type) {
        /**
         * Line height rises with item count: two items for type 1, three for type 2 and one for
         * every other type.
         */
        1 -> {
            ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_2line_height)
        }
        2 -> {
            ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_3line_height)
        }
        else -> ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_1line_height)
    }
) {
    override fun generateMenu(): List<PopItem> {
        val popList = mutableListOf<PopItem>()
        when (contactUser.type) {
            1 -> {
                //type 1: 0 remark, 1 delete
                popList.add(PopItem(R.drawable.pop_more_edit, ResUtil.getString(R.string.speech_more_remark)))
                popList.add(PopItem(R.drawable.pop_more_del, ResUtil.getString(R.string.speech_more_del)))
            }
            2 -> {
                //type 2 (group): 0 remark, 1 delete, 2 destroy or exit group
                popList.add(PopItem(R.drawable.pop_more_edit, ResUtil.getString(R.string.speech_more_remark)))
                popList.add(PopItem(R.drawable.pop_more_del, ResUtil.getString(R.string.speech_more_del)))
                // Ownership is checked against the signed-in user's id. The owner is offered
                // destroy and any other member is offered exit, both at position 2.
                if (contactUser.isGroupOwner(Global.selfUser().uniqueId())) {
                    popList.add(PopItem(R.drawable.pop_more_exit, ResUtil.getString(R.string.contact_more_destroy_group)))
                } else {
                    popList.add(PopItem(R.drawable.pop_more_exit, ResUtil.getString(R.string.contact_more_exit_group)))
                }
            }
            else -> {
                popList.add(PopItem(R.drawable.pop_more_del, ResUtil.getString(R.string.speech_more_del)))
            }
        }
        return popList
    }

    // The getter returns a new lambda on each read, and any assigned value is ignored.
    override var listener: (Int) -> Unit
        get() = { index ->
            if (contactUser.type == 1 || contactUser.type == 2) {
                when (index) {
                    0 -> popControl.onRemark(contactUser)
                    1 -> popControl.onUserDel(contactUser)
                    // The owner check is repeated at click time, so the action matches the label
                    // as long as ownership has not changed since the menu was built.
                    2 -> {
                        if (contactUser.isGroupOwner(Global.selfUser().uniqueId())) {
                            popControl.destroyGroup(contactUser.uniqueId(contactUser.isGroupChat))
                        } else {
                            popControl.exitGroup(contactUser.uniqueId(contactUser.isGroupChat))
                        }
                    }
                }
            } else {
                // Other types show a single item, so any index deletes the contact.
                popControl.onUserDel(contactUser)
            }
        }
        set(value) {}
}
