package com.bradetro.horn.speech

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Card list laid out in one row (landscape) or one column (portrait).
 */
class SpeechLinearLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false), ISpeechLayoutManager {

    override fun layoutManager() = this
}
