package com.bradetro.horn.speech

import com.bradetro.horn.ExApplication
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.speech.Car.Companion.texts
import com.bradetro.horn.utils.ContactUserEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeechHomeTest {

    private fun cached(id: String, name: String) = ContactUser().apply {
        setUserId(id)
        type = 1
        userInfo = UserInfo(nickname = name)
    }

    @Test
    fun homeListShowsCachedCardsThenTheServersList() {
        val car = Car("speech-home-a")
        val b = newUser("speech-home-b")
        val c = newUser("speech-home-c")
        car.befriend(b)
        car.befriend(c)
        val db = ExApplication.get().db
        // cached: b under an old name, and a user the server no longer lists
        val old = listOf(cached(b.first, "Old name"), cached("999999", "Gone"))
        Thread {
            db.speechListDao().insert(*old.map { ContactUserEx.convertToSpeechCard(it) }.toTypedArray())
            db.userInfoDao().insert(*old.map { ContactUserEx.convertToUserInfo(it) }.toTypedArray())
        }.apply { start(); join() }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = home.fragmentList[HomeTabEntry.SPEECH.ordinal].requireView()
        runUntil { "Car ${c.first}" in texts(page) && "Gone" !in texts(page) }
        val shown = texts(page)
        assertFalse(shown.toString(), "Old name" in shown)
        assertEquals(listOf("Car ${b.first}", "Car ${c.first}"), shown.filter { it.startsWith("Car ") }.sorted())
        assert(home.getString(com.bradetro.horn.R.string.speech_menu_add_wx_friend) in shown)
        var ids: List<String> = emptyList()
        runUntil {
            Thread { ids = db.speechListDao().getSpeechList().map { it.uniqueId } }.apply { start(); join() }
            ids.sorted() == listOf(b.first, c.first).sorted()
        }
    }
}
