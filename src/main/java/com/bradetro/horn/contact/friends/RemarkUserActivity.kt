/*
 * Lets the user type a new remark for the ContactUser passed in and sends it with modifyUserMark.
 * Only after remarkUserViewModel reports true does it apply the remark to that user object,
 * publish the change and close.
 */
package com.bradetro.horn.contact.friends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.contact.friends.viewmodel.RemarkUserViewModel
import com.bradetro.horn.view.global.Global

/**
 * Edits the remark of a contact, or the name of a group. The edited user goes back under
 * "modify_user_remark" with result code 0, which is what the callers read, and every screen
 * hears of it through [Global.globalUserProfileChanged].
 */
class RemarkUserActivity : SimpleBaseActivity() {

    private val viewModel: RemarkUserViewModel by viewModels()
    private lateinit var user: ContactUser
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.getSerializableExtra("modify_user_remark") as? ContactUser
        // Without a ContactUser extra, the screen closes and returns before setContentView, so
        // user and input are never set.
        if (extra == null) {
            finish()
            return
        }
        user = extra
        setContentView(R.layout.speech_remark_user_layout)
        findViewById<TextView>(R.id.speech_remark_title).text =
            intent.getStringExtra("modify_title_bar_title") ?: getString(R.string.speech_more_remark)
        input = findViewById(R.id.speech_remark_input)
        input.setText(user.target())
        findViewById<Button>(R.id.speech_remark_save).setOnClickListener {
            val remark = input.text.toString().trim()
            // The trimmed input is sent, and blank or all-space input sends nothing. isGroupChat()
            // is passed both to uniqueId and to the request.
            if (remark.isNotEmpty()) viewModel.modifyUserMark(user.uniqueId(user.isGroupChat()), remark, user.isGroupChat())
        }
        viewModel.remarkUserViewModel.observe(this) { success ->
            if (success == true) {
                user.remark(input.text.toString().trim())
                Global.globalUserProfileChanged.value = Pair(user, Global.Companion.UserProfileType.REMARK)
                // The extra carries the same user object, which already holds the new remark.
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("modify_user_remark", user))
                finish()
            }
        }
    }
}
