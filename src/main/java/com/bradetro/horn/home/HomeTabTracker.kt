package com.bradetro.horn.home

import com.bradetro.horn.livedata.message.MutableResult

/**
 * Which tab the home page opens on: the one selected last (HomeActivity.SELECTED_TAB), else
 * [defaultTab]; [curPos] is its position in [entries].
 */
class HomeTabTracker(
    private val entries: Array<HomeTabEntry>,
    private val defaultTab: HomeTabEntry,
    private val tabLiveData: MutableResult<Int>
) {
    val curPos: Int
        get() {
            val selected = entries.indexOf(HomeActivity.SELECTED_TAB)
            return if (selected != -1) selected else entries.indexOf(defaultTab)
        }
}
