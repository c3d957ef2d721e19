/*
 * Checks how SkinManager chooses between following the system night mode and a skin the user set.
 * It feeds uiMode changes to the application and records every old-to-new skin name pair the
 * listener reports, in order.
 */
package com.bradetro.horn.skin

import android.content.res.Configuration
import org.robolectric.RuntimeEnvironment
import com.bradetro.horn.common.runtime.skins.Skin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkinManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val changes = mutableListOf<Pair<String?, String?>>()
    private val listener = object : SkinManager.OnSkinChangedListener {
        override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) {
            changes += oldSkin?.name to newSkin?.name
        }
    }

    private fun systemNight(night: Boolean) {
        val config = Configuration(app.resources.configuration)
        // Clears only the night bits and sets YES or NO, keeping the configuration's other mode
        // flags.
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
            (if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO)
        app.onConfigurationChanged(config)
    }

    @Test
    fun followsSystemUntilUserSetsSkinThenFollowsAgain() {
        val manager = SkinManager.get()
        manager.setFollowSystem()
        systemNight(false)
        manager.addListener(listener)
        try {
            assertTrue(manager.isFollowSystem())
            systemNight(true)
            assertEquals(listOf("light" to "night"), changes)

            // Choosing light while night shows gives one change. After that, the two system
            // switches add nothing, because the user's choice holds.
            manager.setUserSetSkin("light")
            systemNight(false)
            systemNight(true)
            assertFalse(manager.isFollowSystem())
            assertEquals(listOf("light" to "night", "night" to "light"), changes)

            // Following the system again applies its current night state right away, adding a
            // third change.
            manager.setFollowSystem()
            assertEquals(listOf("light" to "night", "night" to "light", "light" to "night"), changes)
        } finally {
            manager.removeListener(listener)
        }
    }

    @Test
    fun userChoiceIsKeptAcrossStarts() {
        val manager = SkinManager.get()
        manager.setUserSetSkin("night")
        systemNight(false)
        manager.setFollowSystem()
        manager.setUserSetSkin("night")
        // init runs as on a fresh start while the system is in day mode, and the stored user
        // choice of night must still win.
        manager.init(app)
        assertFalse(manager.isFollowSystem())
        assertEquals("night", manager.skinName())
    }
}
