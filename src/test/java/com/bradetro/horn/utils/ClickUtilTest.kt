/*
 * Checks ClickUtil.isFastClick's 500 ms window against the clock that idleFor advances. A first
 * tap is not fast, and a tap 300 ms later is fast.
 */
package com.bradetro.horn.utils

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickUtilTest {

    @Test
    fun secondTapWithinTheIntervalIsFastAndDoesNotRestartIt() {
        assertFalse(ClickUtil.isFastClick(500L))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(ClickUtil.isFastClick(500L))
        // Measured from the first tap, not from the fast one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // 600 ms have passed since the first tap, which is more than 500, so this tap is not fast.
        assertFalse(ClickUtil.isFastClick(500L))
    }
}
