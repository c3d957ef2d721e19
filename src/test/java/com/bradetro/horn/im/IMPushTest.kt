/*
 * Drives the app's IM layer end to end against a local test server, with the app logged in as one
 * user and the other users acting through HTTP calls. setUp starts the server and attaches
 * forever-observers to the dispatch LiveData for contact requests, group member changes and
 * received messages. It then initialises IMManager with a callback that records connection states
 * and the login outcome. Each test waits with runUntil until these records fill, then asserts on
 * them. tearDown detaches the observers and uninitialises the SDK, so the next test's initServer
 * starts from scratch.
 */
package com.bradetro.horn.im

import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.im.dispatch.IMDispatch
import com.bradetro.horn.im.server.IMServerUserInfoCallback
import com.tencent.imsdk.v2.V2TIMManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app logs in to IM as car A through the SDK stand-in; other users act through the server's
 * HTTP API as second clients.
 */
@RunWith(RobolectricTestRunner::class)
class IMPushTest {

    /**
     * Connection states in the order the IM layer reports them; the assertions only ask that
     * CONNECTED is among them.
     */
    private val connects = mutableListOf<IMServerUserInfoCallback.ServerConnectStatus>()
    /**
     * Null until a login attempt ends, which is what runUntil waits for; then (true, 0) on success
     * or (false, error code) on failure.
     */
    private var login: Pair<Boolean, Int>? = null
    private val serverCallback = object : IMServerUserInfoCallback {
        override fun onConnectServer(connectStatus: IMServerUserInfoCallback.ServerConnectStatus) {
            connects.add(connectStatus)
        }

        override fun onUserInfoStatus(userInfoStatus: IMServerUserInfoCallback.UserInfoStatus) {}

        override fun onUserLogInOutSuccess(loginUserId: String, isLogin: Boolean, userStatus: IMServerUserInfoCallback.UserStatus) {
            // Success is stored with code 0 so both outcomes compare against the same Pair shape.
            login = Pair(true, 0)
        }

        override fun onUserLogInOutError(isLogin: Boolean, errCode: Int, errMsg: String) {
            login = Pair(false, errCode)
        }

        override fun onUserStatus(userStatus: MutableList<IMServerUserInfoCallback.IMUserStatus>) {}
    }

    private val requests = mutableListOf<ContactUser>()
    private val memberChanges = mutableListOf<Pair<Boolean, Pair<String, List<ContactUser>>>>()
    private val messages = mutableListOf<IMMessage>()
    /**
     * One emission can carry several users; all of them are appended.
     */
    private val onRequests = androidx.lifecycle.Observer<List<ContactUser>> { requests.addAll(it) }
    private val onMembers = androidx.lifecycle.Observer<Pair<Boolean, Pair<String, List<ContactUser>>>> { memberChanges.add(it) }
    private val onMessage = androidx.lifecycle.Observer<IMMessage> { messages.add(it) }

    @Before
    fun setUp() {
        TestServer.start()
        // observeForever has no lifecycle owner, so tearDown must remove each observer or it keeps
        // feeding this instance's lists after the test ends.
        IMDispatch.get().newContactUserReq.observeForever(onRequests)
        IMDispatch.get().groupMemberChanged.observeForever(onMembers)
        IMDispatch.get().receiveMessage.observeForever(onMessage)
        // Observers are attached first, so events that come in as soon as the IM layer starts
        // still reach the lists.
        IMManager.sInstance.initServer(RuntimeEnvironment.getApplication(), serverCallback)
    }

    @After
    fun tearDown() {
        IMDispatch.get().newContactUserReq.removeObserver(onRequests)
        IMDispatch.get().groupMemberChanged.removeObserver(onMembers)
        IMDispatch.get().receiveMessage.removeObserver(onMessage)
        // Uninitialising lets the next test's initServer initialise the SDK again.
        V2TIMManager.getInstance().unInitSDK()
    }

    @Test
    fun friendRequestGroupMemberChangeAndVoiceMessageReachTheApp() {
        val (a, aSig) = newUser("push1-a")
        val (b, bSig) = newUser("push1-b")
        val (c, cSig) = newUser("push1-c")
        // Only a logs in through the app; b and c act solely through the server's HTTP API with
        // their sigs.
        IMManager.sInstance.login(a, aSig)
        runUntil { login != null }
        assertEquals(Pair(true, 0), login)
        assertTrue(IMServerUserInfoCallback.ServerConnectStatus.CONNECTED in connects)

        // b asks a for friendship, so a's app must receive exactly one contact request, coming
        // from b.
        call("friend/add", bSig, form("uid", a))
        runUntil { requests.isNotEmpty() }
        assertEquals(listOf(b), requests.map { it.uniqueId() })

        // b creates a group holding a and c; the id is read from the JSON response. The first
        // member change is a's join event, with first = true.
        val group = call("group/create", bSig, form("user_ids", "$a,$c", "group_name", "Road trip")).get("group_id").asString
        runUntil { memberChanges.isNotEmpty() }
        call("group/exit", cSig, form("group_id", group))
        // c leaving must produce an event with first = false.
        runUntil { memberChanges.any { !it.first } }
        // Users are reduced to ids so that distinct can fold repeated deliveries into one join (a)
        // followed by one leave (c).
        assertEquals(
            listOf(Pair(true, Pair(group, listOf(a))), Pair(false, Pair(group, listOf(c)))),
            // Each test's Application (ExApplication) registers the IM listeners of its process
            // again in this JVM, so one event may arrive once per registration.
            memberChanges.map { Pair(it.first, Pair(it.second.first, it.second.second.map { u -> u.uniqueId() })) }.distinct()
        )

        // A repeating 0..6 byte pattern, so the byte-for-byte comparison below catches truncation
        // or reordering of the downloaded audio.
        val wav = ByteArray(3244) { (it % 7).toByte() }
        // A type 1 message with an audio_file part; the 1500 sent as duration comes back as an
        // audioDuration of 2.
        call("msg/send", bSig, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("peer_id", a).addFormDataPart("type", "1").addFormDataPart("duration", "1500")
            .addFormDataPart("audio_file", "v.wav", RequestBody.create(MediaType.parse("audio/wav"), wav)).build())
        runUntil { messages.isNotEmpty() }
        // single() fails if the message is delivered twice; unlike member changes, messages are
        // not deduplicated.
        val msg = messages.single()
        assertEquals(b, msg.contactUser.uniqueId())
        assertEquals("singleChat", msg.toWhoId)
        // The message id is also the failure text; it must contain an underscore that is not its
        // first character.
        assertTrue(msg.messageId, msg.messageId.indexOf("_") > 0)
        assertEquals(2, msg.audioDuration)
        // The timestamp is compared in seconds and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - msg.msgTimeStamp) < 60)
        // The audio saved locally must match the uploaded bytes exactly.
        assertArrayEquals(wav, File(msg.audioPath).readBytes())
    }

    @Test
    fun loginWithWrongSigReportsTheError() {
        val (a, _) = newUser("push2-a")
        // A sig the server never issued; the refusal must arrive through onUserLogInOutError with
        // code 401.
        IMManager.sInstance.login(a, "sig-not-issued")
        runUntil { login != null }
        assertEquals(Pair(false, 401), login)
    }
}
