/*
 * Exercises each DAO of BlueHornDataBase against a fresh in-memory Room database opened before
 * every test and closed after it. Each test inserts rows through one DAO and then checks what that
 * DAO's queries return. The checks cover result order, replacement when a key is inserted twice,
 * field updates, deletes and empty results. Because each test gets its own database, the tests do
 * not depend on the order they run in.
 */
package com.bradetro.horn.db

import androidx.room.Room
import com.bradetro.horn.db.entity.Contact
import com.bradetro.horn.db.entity.SpeechCard
import com.bradetro.horn.db.entity.SpeechGroupPublicMsg
import com.bradetro.horn.db.entity.SpeechMsg
import com.bradetro.horn.db.entity.UsbMusic
import com.bradetro.horn.db.entity.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlueHornDataBaseTest {

    private lateinit var db: BlueHornDataBase

    @Before
    fun open() {
        // The database is in memory, so nothing survives between tests. Main-thread queries are
        // allowed because the DAOs are called directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BlueHornDataBase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * The id fills both the first and the third constructor argument. Remark defaults to the id,
     * so a second insert with a different remark shows whether the row was replaced.
     */
    private fun card(id: String, top: Boolean, ts: Long, remark: String = id) =
        SpeechCard(id, top, id, remark, 1, ts, "", null, null)

    @Test
    fun speechListReplacesOnInsertAndSortsPinnedThenNewest() {
        val dao = db.speechListDao()
        dao.insert(card("a", false, 300), card("b", true, 100), card("c", true, 200))
        // Same id "a" again. The list below still holds three cards, so the insert replaced the
        // row rather than adding one.
        dao.insert(card("a", false, 300, remark = "renamed"))
        // Pinned cards come first, newest first, and then the rest: c (pinned, 200), b (pinned,
        // 100), a (unpinned, 300).
        assertEquals(listOf("c", "b", "a"), dao.getSpeechList().map { it.uniqueId })
        assertEquals("renamed", dao.getSpeechCard("a")!!.remark)

        dao.updateSpeechCardTop(true, "a", 400)
        dao.updateSpeechCardPosition("b", 500)
        dao.updateSpeechCardGroupMember("c", "x,y")
        // All three are now pinned, so they are ordered only by value: b at 500, a at 400, c at
        // 200.
        assertEquals(listOf("b", "a", "c"), dao.getSpeechList().map { it.uniqueId })
        assertEquals("x,y", dao.getSpeechCard("c")!!.uids)

        dao.deleteSpeechCard("b")
        // This entity's pin flag and time differ from the stored row, yet c is removed, so the
        // entity delete matches on the key alone.
        dao.deleteSpeechCard(card("c", false, 0))
        assertEquals(listOf("a"), dao.getSpeechList().map { it.uniqueId })
        dao.clearData()
        assertNull(dao.getSpeechCard("a"))
    }

    @Test
    fun speechMsgPagesTwentyOlderMessagesOldestFirst() {
        val dao = db.speechMsgDao()
        (1..30L).forEach { dao.insert(SpeechMsg("m$it", "u1", "u1", "me", 3, it, "/a$it", 3)) }
        // Another user's message at time 10 must never appear in u1's pages.
        dao.insert(SpeechMsg("other", "u2", "u2", "me", 3, 10, "/o", 3))

        // A page holds the 20 messages before the given time, oldest first. Before 26 that is 6 to
        // 25. Before 6 only 1 to 5 are left, a short page.
        assertEquals((6..25L).toList(), dao.speechMsgList("u1", 26).map { it.time })
        assertEquals((1..5L).toList(), dao.speechMsgList("u1", 6).map { it.time })

        dao.updateSpeechMsg(1, "m5")
        // m5 has time 5, so it is the last item on the page before 6.
        assertEquals(1, dao.speechMsgList("u1", 6).last().msgStatus)
        dao.clearData()
        assertEquals(0, dao.speechMsgList("u1", 100).size)
    }

    @Test
    fun usbMusicGroupsAlbumsAndFindsByAlbum() {
        val dao = db.usbMusicDao()
        // The id fills the first two fields. The py value is what getMusic looks tracks up by,
        // together with the album id.
        fun track(id: String, album: String?, albumId: String, py: String) =
            UsbMusic(id, id, py, null, "/usb/$id.mp3", album, albumId, 2, 0, 0)
        // Track 3 carries album id "a" but a null album name.
        dao.insert(track("1", "A", "a", "yi"), track("2", "A", "a", "er"), track("3", null, "a", "san"),
            track("4", "B", "b", "si"))

        val albums = mutableMapOf<String, Int>()
        // Builds a map from column 1 to column 3 of the cursor. The use block closes the cursor
        // even if reading fails.
        dao.usbMusicAlbum().use { c ->
            while (c.moveToNext()) albums[c.getString(1)] = c.getInt(3)
        }
        // Album "a" counts 2 even though three tracks have album id "a", so track 3, with its null
        // album, is left out of this figure.
        assertEquals(mapOf("a" to 2, "b" to 1), albums)
        assertEquals(4, dao.usbMusicCount())
        // Lookup by album id still returns track 3 despite its null album.
        assertEquals(setOf("1", "2", "3"), dao.usbMusicByAlbumId("a").map { it.musicId }.toSet())
        assertEquals("/usb/2.mp3", dao.getMusic("a", "er")!!.musicAudioPath)
        // "er" exists only under album "a", so asking under "b" finds nothing.
        assertNull(dao.getMusic("b", "er"))
    }

    @Test
    fun userInfoReplacesUpdatesAndRenamesTheGivenUser() {
        val dao = db.userInfoDao()
        dao.insert(UserInfo("u1", "url1", "one", null, "138"), UserInfo("u2", null, "two", null, null))
        // A second insert of u1 replaces the whole row, so the avatar becomes url2.
        dao.insert(UserInfo("u1", "url2", "one", null, "138"))
        assertEquals("url2", dao.getUserInfo("u1")!!.avatarUrl)

        dao.updateNickName("u2", "zwei")
        assertEquals("zwei", dao.getUserInfo("u2")!!.nickName)
        // Renaming u2 leaves u1's nickname untouched.
        assertEquals("one", dao.getUserInfo("u1")!!.nickName)

        val u1 = dao.getUserInfo("u1")!!.apply { remark = "friend" }
        // Updating the full entity writes the changed remark back.
        dao.updateUserInfo(u1)
        assertEquals("friend", dao.getUserInfo("u1")!!.remark)
        assertNull(dao.getUserInfo("u3"))
    }

    @Test
    fun contactsCountFindAndDelete() {
        val dao = db.contactDao()
        dao.insert(Contact("u1"), Contact("u2"), Contact("u3"))
        // A duplicate u1 adds no row: the list stays at 3, and u1's count is 1.
        dao.insert(Contact("u1"))
        assertEquals(3, dao.getContactList().size)
        assertEquals(1, dao.getContactCount("u1"))
        assertEquals(0, dao.getContactCount("nobody"))

        // Deletes by entity and by id both remove their rows, leaving only u1.
        dao.delete(Contact("u2"))
        dao.delContact("u3")
        assertEquals(listOf(Contact("u1")), dao.getContactList())
        assertNull(dao.getContact("u2"))
    }

    @Test
    fun groupKeepsOnlyItsLatestPublicMessage() {
        val dao = db.speechPublicMsgDao()
        dao.insert(SpeechGroupPublicMsg("g1", "p1", "/p1.amr", 0))
        // A second message for g1 replaces the first, so the group keeps only one, the latest.
        dao.insert(SpeechGroupPublicMsg("g1", "p2", "/p2.amr", 0))
        assertEquals("p2", dao.obtainGroupPublicMsg("g1")!!.groupPublicMsgId)
        assertNull(dao.obtainGroupPublicMsg("g2"))
    }
}
