/*
 * Drives two custom views with touch and click events under Robolectric. The first hands contact
 * users to IndexBar and checks that they are reordered by pinyin initial, with non-letter names
 * last under "#". It then drags across the letter strip and records each list jump the bar asks of
 * its layout manager. The second types a plate on InputView's keyboards and checks the slot order,
 * the eighth slot held behind the tip, deletion, and the title's activated state.
 */
package com.bradetro.horn.view

import com.bradetro.horn.Tap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.view.indexbar.IndexBar
import com.bradetro.horn.view.input.InputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndexAndPlateInputTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun indexBarSortsByPinyinAndJumpsToTheFirstUserOfThePickedLetter() {
        val hint = TextView(activity)
        val jumps = mutableListOf<Int>()
        // With one header view, each jump position is one past the user's index in the sorted
        // list.
        val bar = IndexBar(activity).headerViewCount(1)
        bar.setPressedShowTextView(hint)
        // The override records each requested position instead of scrolling, which is how the test
        // sees the jumps.
        bar.setLayoutManager(object : CustomLinearLayoutManager(activity) {
            override fun scrollToPositionWithOffset(position: Int, offset: Int) {
                jumps += position
            }
        })
        val users = arrayListOf("赵云", "1号", "李娜", "张伟", "安琪").map { ContactUser().apply { userId = it } }
        bar.setSourceDatas(users)
        // The list passed in is itself reordered, so the same users reference shows the sorted
        // order.
        assertEquals(listOf("安琪", "李娜", "张伟", "赵云", "1号"), users.map { it.userId })
        assertEquals(listOf("A", "L", "Z", "Z", "#"), users.map { it.baseIndexTag })

        bar.layout(0, 0, 270, 20) // 27 letters, 10 px each
        // Events sit at y = 5, inside the 20 px high bar, so only x picks the letter.
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5f, 0))
        // x 255 falls in cell 25 (255 / 10), the last of A–Z, with "#" in cell 26.
        touch(MotionEvent.ACTION_DOWN, 255f) // Z
        assertEquals("Z", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
        touch(MotionEvent.ACTION_MOVE, 5f) // A
        touch(MotionEvent.ACTION_MOVE, 125f) // M: no user, no jump
        touch(MotionEvent.ACTION_MOVE, 900f) // past the end: #
        assertEquals("#", hint.text.toString())
        touch(MotionEvent.ACTION_UP, 900f)
        // Z's first user 张伟 is at index 2, and the header makes that 3. A's 安琪 at 0 gives 1, and
        // "#"'s 1号 at 4 gives 5. Lifting the finger on "#" adds no fourth entry.
        assertEquals(listOf(3, 1, 5), jumps)
        assertEquals(View.GONE, hint.visibility)
    }

    @Test
    fun plateInputFillsSlotsInOrderAndOpensTheEighthOnlyOnRequest() {
        val input = InputView(activity)
        val title = TextView(activity)
        activity.setContentView(input)
        input.setTitleManager(title, null)
        // Running the queued main-thread work lets the attached keyboards lay out, so their view
        // holders exist for the taps below.
        shadowOf(Looper.getMainLooper()).idle()
        val provinces = input.findViewById<RecyclerView>(R.id.input_view_province)
        val keys = input.findViewById<RecyclerView>(R.id.input_view_character)
        // With no column, the whole row is tapped, as in the province list; otherwise the col-th
        // child of the row's character container is tapped. Idling after each tap lets its updates
        // land before the next step.
        fun key(list: RecyclerView, row: Int, col: Int = -1) {
            val view = list.findViewHolderForAdapterPosition(row)!!.itemView
            Tap.click(if (col < 0) view else view.findViewById<ViewGroup>(R.id.input_text_view_character).getChildAt(col))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val c6 = input.findViewById<TextView>(R.id.input_text_view_c6)
        val tip = input.findViewById<View>(R.id.input_text_view_tip)

        key(provinces, 0) // 京
        key(keys, 2, 0) // A
        listOf(0, 1, 2).forEach { key(keys, 0, it) } // 1 2 3
        // The plate text puts "·" after the first two characters.
        assertEquals("京A·123", input.carPlat())
        assertFalse(title.isActivated)
        key(keys, 0, 3) // 4: seven with the dot, enough to save
        assertTrue(title.isActivated)
        key(keys, 0, 4) // 5
        assertEquals("京A·12345", input.carPlat())

        key(keys, 0, 5) // aimed at the eighth slot while the tip covers it: dropped
        assertEquals("京A·12345", input.carPlat())
        assertEquals(View.GONE, c6.visibility)
        // Tapping the tip reveals the eighth slot, c6, so the next key fills it.
        Tap.click(tip)
        assertEquals(View.VISIBLE, c6.visibility)
        key(keys, 0, 5) // 6
        key(keys, 0, 6) // a filled last slot is not overwritten
        assertEquals("京A·123456", input.carPlat())

        key(keys, 0, 10) // Del clears the last slot in place
        key(keys, 0, 10) // then steps back and clears the one before
        assertEquals("京A·1234", input.carPlat())
        key(keys, 0, 7) // 8 goes into the cleared slot
        assertEquals("京A·12348", input.carPlat())
    }
}
