package com.bradetro.horn.im

import android.os.Looper
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.im.config.IMConfig
import com.bradetro.horn.im.dispatch.IMDispatch
import com.bradetro.horn.im.server.IMServerUserInfoCallback
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMManager
import hornserver.HornServer
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app logs in to IM as car A through the SDK stand-in; other users act through the server's
 * HTTP API as second clients.
 */
@RunWith(RobolectricTestRunner::class)
class IMPushTest {

    private lateinit var server: HornServer
    private val http = OkHttpClient()

    private val connects = mutableListOf<IMServerUserInfoCallback.ServerConnectStatus>()
    private var login: Pair<Boolean, Int>? = null
    private val serverCallback = object : IMServerUserInfoCallback {
        override fun onConnectServer(connectStatus: IMServerUserInfoCallback.ServerConnectStatus) {
            connects.add(connectStatus)
        }

        override fun onUserInfoStatus(userInfoStatus: IMServerUserInfoCallback.UserInfoStatus) {}

        override fun onUserLogInOutSuccess(loginUserId: String, isLogin: Boolean, userStatus: IMServerUserInfoCallback.UserStatus) {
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
    private val onRequests = androidx.lifecycle.Observer<List<ContactUser>> { requests.addAll(it) }
    private val onMembers = androidx.lifecycle.Observer<Pair<Boolean, Pair<String, List<ContactUser>>>> { memberChanges.add(it) }
    private val onMessage = androidx.lifecycle.Observer<IMMessage> { messages.add(it) }

    @Before
    fun setUp() {
        server = HornServer.start(0)
        System.setProperty("horn.api.base", "http://127.0.0.1:${server.port()}/")
        val app = RuntimeEnvironment.getApplication()
        ContextManager.init(app)
        IMConfig.init(app)
        IMDispatch.get().newContactUserReq.observeForever(onRequests)
        IMDispatch.get().groupMemberChanged.observeForever(onMembers)
        IMDispatch.get().receiveMessage.observeForever(onMessage)
        IMManager.sInstance.initServer(app, serverCallback)
    }

    @After
    fun tearDown() {
        IMDispatch.get().newContactUserReq.removeObserver(onRequests)
        IMDispatch.get().groupMemberChanged.removeObserver(onMembers)
        IMDispatch.get().receiveMessage.removeObserver(onMessage)
        V2TIMManager.getInstance().unInitSDK()
        server.stop()
        System.clearProperty("horn.api.base")
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    /** A call of the app's HTTP API as the user of sig; answers the envelope's data. */
    private fun call(path: String, sig: String?, body: RequestBody): JsonObject {
        val request = Request.Builder().url("http://127.0.0.1:${server.port()}/$path").post(body)
        sig?.let { request.header("User-Sig", it) }
        val envelope = JsonParser.parseString(http.newCall(request.build()).execute().body()!!.string()).asJsonObject
        assertEquals(envelope.toString(), 0, envelope.get("code").asInt)
        return envelope.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    private fun form(vararg kv: String) = FormBody.Builder().apply { kv.toList().chunked(2).forEach { add(it[0], it[1]) } }.build()

    /** A new user (a car logging in by its device id): (id, sig). */
    private fun newUser(device: String): Pair<String, String> {
        val account = call("login/device", null, form("unique_id", device))
        return Pair(account.get("v2x_id").asString, account.get("user_sig").asString)
    }

    @Test
    fun friendRequestGroupMemberChangeAndVoiceMessageReachTheApp() {
        val (a, aSig) = newUser("car-a")
        val (b, bSig) = newUser("car-b")
        val (c, cSig) = newUser("car-c")
        IMManager.sInstance.login(a, aSig)
        runUntil { login != null }
        assertEquals(Pair(true, 0), login)
        assertTrue(IMServerUserInfoCallback.ServerConnectStatus.CONNECTED in connects)

        call("friend/add", bSig, form("uid", a))
        runUntil { requests.isNotEmpty() }
        assertEquals(listOf(b), requests.map { it.uniqueId() })

        val group = call("group/create", bSig, form("user_ids", "$a,$c", "group_name", "Road trip")).get("group_id").asString
        runUntil { memberChanges.isNotEmpty() }
        call("group/exit", cSig, form("group_id", group))
        runUntil { memberChanges.any { !it.first } }
        assertEquals(
            listOf(Pair(true, Pair(group, listOf(a))), Pair(false, Pair(group, listOf(c)))),
            // Each test's Application (ExApplication) registers the IM listeners of its process
            // again in this JVM, so one event may arrive once per registration.
            memberChanges.map { Pair(it.first, Pair(it.second.first, it.second.second.map { u -> u.uniqueId() })) }.distinct()
        )

        val wav = ByteArray(3244) { (it % 7).toByte() }
        call("msg/send", bSig, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("peer_id", a).addFormDataPart("type", "1").addFormDataPart("duration", "1500")
            .addFormDataPart("audio_file", "v.wav", RequestBody.create(MediaType.parse("audio/wav"), wav)).build())
        runUntil { messages.isNotEmpty() }
        val msg = messages.single()
        assertEquals(b, msg.contactUser.uniqueId())
        assertEquals("singleChat", msg.toWhoId)
        assertTrue(msg.messageId, msg.messageId.indexOf("_") > 0)
        assertEquals(2, msg.audioDuration)
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - msg.msgTimeStamp) < 60)
        assertArrayEquals(wav, File(msg.audioPath).readBytes())
    }

    @Test
    fun loginWithWrongSigReportsTheError() {
        val (a, _) = newUser("car-a")
        IMManager.sInstance.login(a, "sig-not-issued")
        runUntil { login != null }
        assertEquals(Pair(false, 401), login)
    }
}
