/*
 * Tests two view behaviours under Robolectric. A SkinCompatView built with a background colour
 * attribute must switch between the plain and night variants of that colour as the shared
 * SkinManager's skin changes, even when the change happens while it is detached. Two TabViews
 * share one MutableResult tab state: a click reports the tab's position, and selection follows the
 * shared value until a tab unregisters.
 */
package com.bradetro.horn.view

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.bradetro.horn.R
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.skin.support.widget.SkinCompatView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewRulesTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun skinViewsTakeTheSkinVariantOfTheirBackgroundOnEachChange() {
        val skin = SkinManager.get()
        skin.setUserSetSkin("light")
        // The background attribute names a colour resource; under the night skin the view shows
        // window_background_night instead.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.background, "@color/window_background").build()
        val view = SkinCompatView(activity, attrs)
        activity.setContentView(view)
        fun color() = (view.background as ColorDrawable).color
        assertEquals(ContextCompat.getColor(activity, R.color.window_background), color())

        skin.setUserSetSkin("night")
        assertEquals(ContextCompat.getColor(activity, R.color.window_background_night), color())

        // detached views catch up when attached again
        activity.setContentView(View(activity))
        skin.setUserSetSkin("light")
        // Re-attaching the view applies the light skin that was set while it was detached.
        activity.setContentView(view)
        assertEquals(ContextCompat.getColor(activity, R.color.window_background), color())
        // SkinManager.get() is shared, so the skin mode goes back to following the system for
        // later tests.
        skin.setFollowSystem()
    }

    @Test
    fun tabShowsSelectionFromTheSharedTabStateAndReportsItsPosition() {
        val tabState = MutableResult<Int>()
        val reported = mutableListOf<Int>()
        // the top-bar tabs take their position from their id
        val mine = TabView(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/home_tab_mine").build())
        val tab = TabView(activity)
        tab.setTab(1, "speech", 0)
        // The listener records the position and also writes it to the shared state, so selection
        // comes back through the observers.
        val listener = object : TabView.OnTabChangeListener {
            override fun onTabChanged(pos: Int) {
                reported += pos
                tabState.value = pos
            }
        }
        listOf(tab, mine).forEach {
            it.setTabChangeListener(listener, tabState)
            it.registerLiveData(activity)
        }
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), reported)
        assertTrue(tab.isSelected)
        assertFalse(mine.isSelected)

        // Position 3 belongs to the tab built from home_tab_mine, so that tab turns selected and
        // the speech tab at 1 turns off.
        tabState.value = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tab.isSelected)
        assertTrue(mine.isSelected)

        tab.unregisterLiveData(activity)
        tabState.value = 1
        // With its observer gone, the tab stays unselected even when the state names its own
        // position.
        assertFalse(tab.isSelected)
    }
}
