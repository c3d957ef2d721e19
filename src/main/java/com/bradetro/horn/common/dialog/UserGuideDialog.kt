/*
 * Shows one of three guide layouts, chosen by GuideType, in a BaseDialog that closes from its
 * close icon.
 */
package com.bradetro.horn.common.dialog

import android.content.Context
import android.widget.ImageView
import com.bradetro.horn.R

class UserGuideDialog(context: Context, private val guideType: GuideType) : BaseDialog(context) {
    override fun initView() {
        when(guideType){
            GuideType.CONTROL ->{
                setContentView(R.layout.dialog_with_close_user_guide)

            }
            GuideType.ASSISTANT ->{
                setContentView(R.layout.dialog_with_close_assistant)
            }

            GuideType.MSG_DESTROY ->{
                setContentView(R.layout.dialog_with_close_msg_destroy)
            }
        }
        // Every guide layout must contain a dialog_close ImageView, or the non-null assertion
        // throws.
        findViewById<ImageView>(R.id.dialog_close)!!.setOnClickListener{
            dismiss()}
    }

    enum class GuideType{
        CONTROL, ASSISTANT, MSG_DESTROY
    }
}
