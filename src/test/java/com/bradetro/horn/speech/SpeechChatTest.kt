package com.bradetro.horn.speech

import com.bradetro.horn.Tap
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.db.entity.SpeechMsg
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.common.bean.ContactUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpeechChatTest {

    @Test
    fun chatShowsLiveBubbleThatPlaysOnTapAndKeepsItAsHistory() {
        val car = Car("chat1-a")
        val b = newUser("chat1-b")
        car.befriend(b)
        val user = Car.user(b.first)
        val chat = Car.chat(user)
        val list = chat.get().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        Global.muteAllOn = true // kept unread, to be played by a tap
        try {
            car.voiceFrom(b)
            runUntil { list.adapter!!.itemCount == 1 }
        } finally {
            Global.muteAllOn = false
        }
        val played = mutableListOf<Audio?>()
        val observer = androidx.lifecycle.Observer<Audio?> { played.add(it) }
        Global.globalPlayAudio.observeForever(observer)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val bubble = androidx.databinding.DataBindingUtil.getBinding<com.bradetro.horn.databinding.SpeechChatListPeerItemBinding>(list.getChildAt(0))!!
        Tap.apart(bubble.speechChatListMsgTime, bubble.speechChatListAudioTime) // its time and its duration apart
        Tap.apart(bubble.speechChatListContactUser, bubble.speechChatListUser) // the avatar beside the name and the duration
        Tap.apart(bubble.speechChatListContactUser, bubble.speechChatListAudioTime)
        Tap.finger(bubble.speechChatListRoot)
        runUntil { played.any { it?.audioFromWho?.uniqueId() == b.first } }
        // the horn shown over the page while it plays lies beside the bubble: a second tap reaches it, recording nothing
        assertEquals(Global.GlobalIM.IMStatus.RECEIVE_MSG, Global.globalIMStatus.value)
        Tap.finger(bubble.speechChatListRoot)
        assertNotEquals(Global.GlobalIM.IMStatus.RECORDING, Global.globalIMStatus.value)
        val first = played.first { it?.audioFromWho?.uniqueId() == b.first }!!.audioId
        chat.pause().stop().destroy()

        val again = Car.chat(user)
        val history = again.get().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        runUntil { history.adapter!!.itemCount == 1 }
        // a second one kept unread plays from 播放未读
        Global.muteAllOn = true
        try {
            car.voiceFrom(b)
            runUntil { history.adapter!!.itemCount == 2 }
        } finally {
            Global.muteAllOn = false
        }
        Tap.click(again.get().findViewById(R.id.panel_play_unread))
        runUntil { played.any { it?.audioFromWho?.uniqueId() == b.first && it.audioId != first } }
        Global.globalPlayAudio.removeObserver(observer)
        // 发送语音 (its word, below the title bar) records to the friend; the horn over the page sends it
        val send = again.get().findViewById<android.view.View>(R.id.panel_send_msg)
        Car.record(1) { Tap.finger(send.findViewById(R.id.txt)) }
        Tap.finger(again.get().findViewById(R.id.float_view_avatar))
        runUntil { call("speech/msgs", b.second, form("friend_id", car.id)).getAsJsonArray("message_list").size() == 3 }
        org.robolectric.shadows.ShadowAudioRecord.clearSource()
        again.pause().stop().destroy()
    }

    @Test
    fun historyIsPagedFromTheDatabaseAndAFailedMessageIsResent() {
        val car = Car("chat2-a")
        val b = newUser("chat2-b")
        car.befriend(b)
        val file = java.io.File(RuntimeEnvironment.getApplication().filesDir, "fail.wav").apply { writeBytes(Car.wav()) }
        val now = System.currentTimeMillis() / 1000 // stored in seconds
        // 25 sent messages, the newest failed
        val rows = (1..25).map { SpeechMsg("m$it", b.first, car.id, b.first, 1, now - 26 + it, file.path, if (it == 25) 0 else 1) }
        Thread { ExApplication.get().db.speechMsgDao().insert(*rows.toTypedArray()) }.apply { start(); join() }
        val chat = Car.chat(Car.user(b.first))
        val list = chat.get().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        runUntil { list.adapter!!.itemCount == 20 }
        // an own bubble: the avatar beside its time and duration, and a finger tap on it plays it
        val played = mutableListOf<Audio?>()
        val observer = androidx.lifecycle.Observer<Audio?> { played.add(it) }
        Global.globalPlayAudio.observeForever(observer)
        val own = androidx.databinding.DataBindingUtil.getBinding<com.bradetro.horn.databinding.SpeechChatListSelfItemBinding>(list.getChildAt(0))!!
        Tap.apart(own.speechChatListContactUser, own.speechChatListMsgTime)
        Tap.apart(own.speechChatListContactUser, own.speechChatListAudioTime)
        Tap.finger(own.speechChatListRoot)
        runUntil { played.any { it != null } }
        Global.globalPlayAudio.removeObserver(observer)
        list.scrollToPosition(19)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val failed = (0 until list.childCount).map { list.getChildAt(it) }.last()
        Tap.click(failed.findViewById<android.view.View>(R.id.speech_chat_msg_fail))
        runUntil { call("speech/msgs", b.second, form("friend_id", car.id)).getAsJsonArray("message_list").size() == 1 }
        runUntil { // pulled down at the top (again, should the resent message have moved the list): the older page
            list.scrollToPosition(0)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            list.smoothScrollBy(0, -10)
            list.adapter!!.itemCount == 25
        }
        chat.pause().stop().destroy()
    }

    @Test
    fun groupOwnerRecordsThePublicMessageAndItPlaysFromTheMemberStrip() {
        val car = Car("chat3-a")
        val b = newUser("chat3-b")
        car.befriend(b)
        val json = call("group/create", car.sig, form("user_ids", b.first, "group_name", "G3"))
        val group = com.google.gson.Gson().fromJson(json, ContactUser::class.java)
        val chat = Car.chat(group, true)
        val a = chat.get()
        runUntil { "车友${b.first}" in Car.texts(a) } // the member strip
        // a short drag of the strip's bar springs back open, and the chat list keeps room for it again
        val bar = a.findViewById<android.view.ViewGroup>(R.id.speech_group_members).getChildAt(0)
        val list = a.findViewById<android.view.View>(R.id.chat_list_recycler_view)
        val room = list.paddingBottom
        val by = 10f + (20 + a.resources.getDimension(R.dimen.speech_chat_members_height) / 2) / 2 // past the slop, short of half
        Tap.touch(bar, MotionEvent.ACTION_DOWN, 10f, 10f)
        Tap.touch(bar, MotionEvent.ACTION_MOVE, 10f, by)
        assertEquals(0, list.paddingBottom)
        val now = android.os.SystemClock.uptimeMillis() // the finger lifts where it is, the bar part below the window
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, by, 0))
        runUntil { bar.translationY == 0f }
        assertEquals(room, list.paddingBottom)
        Car.record(1) { Tap.click(a.findViewById<android.view.View>(R.id.speech_chat_group_public_record)) }
        Tap.finger(a.findViewById(R.id.float_view_avatar)) // the horn over the page sends it
        runUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == a.getString(R.string.speech_chat_group_public_success) }
        val played = mutableListOf<Audio?>()
        val observer = androidx.lifecycle.Observer<Audio?> { played.add(it) }
        Global.globalPlayAudio.observeForever(observer)
        try {
            // the notice comes back over IM and is kept; the broadcast button plays it
            runUntil {
                Tap.click(a.findViewById<android.view.View>(R.id.speech_chat_group_public_broad))
                played.any { it?.userOrGroupId == "${group.uniqueId(true)}-public-msg" }
            }
        } finally {
            Global.globalPlayAudio.removeObserver(observer)
            org.robolectric.shadows.ShadowAudioRecord.clearSource()
            chat.pause().stop().destroy()
        }
    }
}
