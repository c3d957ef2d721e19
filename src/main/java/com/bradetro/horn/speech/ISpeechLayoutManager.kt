package com.bradetro.horn.speech

import androidx.recyclerview.widget.RecyclerView

/**
 * A layout manager for the card lists, handed to a RecyclerView through [layoutManager].
 */
interface ISpeechLayoutManager {
    fun layoutManager(): RecyclerView.LayoutManager
}
