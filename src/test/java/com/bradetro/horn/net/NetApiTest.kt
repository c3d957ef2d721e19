/*
 * Drives each API of AppApiImpl, ContactApiImpl, SpeechApiImpl and ProfileApiImpl against an
 * in-process HornServer, checking both the data returned and the server's refusal codes. Before
 * each test a fresh server starts on a free port, and its address reaches the API layer through
 * the Api.BASE_URL_PROPERTY system property, which is cleared again afterwards. The call helper
 * stores the caller's sig, starts one request and pumps the main looper until the callback lands;
 * ok also requires the call to succeed. The tests read the server's store directly for values a
 * real user would get elsewhere, such as SMS codes and issued messages.
 */
package com.bradetro.horn.net

import android.os.Looper
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.*
import com.bradetro.horn.net.api.impl.AppApiImpl
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.net.api.impl.ProfileApiImpl
import com.bradetro.horn.net.api.impl.SpeechApiImpl
import com.bradetro.horn.net.base.ErrorCode
import com.bradetro.horn.common.utils.AppKV
import hornserver.HornServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bradetro.horn.net.netstate.NetStateManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

/** Each call through the app's *ApiImpl against the replacement server, in-process on a free port. */
@RunWith(RobolectricTestRunner::class)
class NetApiTest {
    /**
     * Replaced in setUp before each test, and again after the deliberate stop in
     * accountPhoneBindingConfigAndErrors, so tearDown has a running server to stop.
     */
    private lateinit var server: HornServer
    private val app = AppApiImpl()
    private val contact = ContactApiImpl()
    private val speech = SpeechApiImpl()
    private val profile = ProfileApiImpl()

    /** A call's outcome: the data, or the failure's code and message. */
    data class Out<T>(val data: T?, val code: Int = 0, val msg: String? = null)

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, which port() then reports for the base URL.
        server = HornServer.start(0)
        System.setProperty(Api.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(Api.BASE_URL_PROPERTY)
    }

    /** Runs one call as the user with this sig and waits for its callback on the main looper. */
    private fun <T> call(sig: String?, block: (ICallback<T>) -> Unit): Out<T> {
        // Written before the block starts its request, so the request is made as this user; a null
        // sig is stored as an empty string and replaces any sig left by the previous call.
        AppKV.user().put(Constant.UNIQUE_USER_SIG, sig ?: "")
        var out: Out<T>? = null
        // The callback only records the outcome and ignores onStart; a success keeps code 0, so ok
        // can judge a call by its code alone.
        block(object : ICallback<T> {
            override fun onStart() {}
            override fun onSuccess(t: T) { out = Out(t) }
            override fun onFail(errCode: Int, errMsg: String?) { out = Out(null, errCode, errMsg) }
        })
        // Robolectric runs the main looper only when it is idled, so the loop idles it every 5 ms
        // until an outcome arrives or 10 s pass; on a timeout out is still null and the !! fails
        // the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (out == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return out!!
    }

    /**
     * Fails with the server's message when the code is nonzero, then returns the data; a success
     * that carries null data also fails, at the !!.
     */
    private fun <T> ok(sig: String?, block: (ICallback<T>) -> Unit): T =
        call(sig, block).also { assertEquals("refused: ${it.msg}", 0, it.code) }.data!!

    /**
     * Login by device id needs no sig; the Account it returns carries the sig that later calls
     * use.
     */
    private fun login(device: String): Account = ok(null) { app.toggleLogin(device, "", "byd", it) }

    /**
     * Byte values count up and wrap at 256, so file(3000) holds 3000 bytes running 0, 1, …, 255,
     * 0, …; the assertions check only the size.
     */
    private fun file(bytes: Int) = File.createTempFile("msg", ".amr").apply { writeBytes(ByteArray(bytes) { it.toByte() }) }.path

    @Test
    fun accountPhoneBindingConfigAndErrors() {
        // A fresh device logs in as a free user with no VIP expiry and a nonempty sig.
        val a = login("vin-a")
        assertTrue(a.isFreeUser && a.vipExpireTime == 0L && a.userSig.isNotEmpty())
        // Logging in again from the same device yields the same user id, and so does logging in
        // with the sig alone.
        assertEquals(a.v2xUserId, login("vin-a").v2xUserId)
        val sig = login("vin-a").userSig
        assertEquals(a.v2xUserId, ok<Account>(null) { app.toggleLogin(sig, it) }.v2xUserId)

        ok<Unit>(sig) { app.toggleVerificationCode("13800000000", it) }
        val code = server.store.smsCodes["13800000000"]!![0]
        // The wrong code is chosen to differ from the stored one: if the server sent 0000 the test
        // tries 1111, otherwise it tries 0000, and it expects 402.
        assertEquals(402, call<Account>(sig) { app.toggleCheckVerifyCode("13800000000", if (code == "0000") "1111" else "0000", it) }.code)
        assertEquals("13800000000", ok<Account>(sig) { app.toggleCheckVerifyCode("13800000000", code, it) }.bindPhone)

        // The nickname set through the profile API and the VIN set through the car-config call
        // must both appear in the Account that the second call returns.
        ok<Unit>(sig) { profile.toggleCarInfo("Blue", null, it) }
        val again = ok<Account>(sig) { contact.toggleUpdateCarConfig("LVIN1", 1, "byd", it) }
        assertEquals("Blue" to "LVIN1", again.carNickName to again.vinCode)
        val config = ok<HornConfig>(sig) { app.toggleAppConfig(it) }
        assertEquals(2, config.plusMenu.options[0].optionArgs.type)
        ok<Unit>(sig) { app.toggleOperateUpload(1, "close", it) }

        // After logout the same sig is refused with 401.
        ok<Unit>(sig) { app.toggleLogout(it) }
        assertEquals(401, call<Unit>(sig) { app.toggleLocation("1", "2", it) }.code)
        // With the server down, login fails with the client's own STATE_NET_ERROR code and
        // message; the server is then restarted so tearDown has one to stop.
        server.stop()
        val down = call<Account>(null) { app.toggleLogin("vin-a", "", "byd", it) }
        assertEquals(ErrorCode.STATE_NET_ERROR.errCode to ErrorCode.STATE_NET_ERROR.errMsg, down.code to down.msg)
        server = HornServer.start(0)
    }

    @Test
    fun friendsAndGroups() {
        val a = login("a").userSig
        val b = login("b")
        // Setting a remark before the two users are friends is refused with 126.
        assertEquals(126, call<Unit>(a) { contact.toggleModifyContactUserRemark(b.v2xUserId, "Bee", it) }.code)
        // Logging in by sig gives a's own id, because the login above kept only a's sig.
        val aId = ok<Account>(a) { app.toggleLogin(a, it) }.v2xUserId
        // Both sides add each other; afterwards a's contact list holds exactly b.
        ok<Contact>(a) { contact.toggleAddFriend(b.v2xUserId, it) }
        ok<Contact>(b.userSig) { contact.toggleAddFriend(aId, it) }
        assertEquals(b.v2xUserId, ok<ContactList>(a) { contact.toggleContactList(it) }.contactFriendList.single().uniqueId())
        // A 40-character remark is refused with the client's STATE_ERR_50004 code, while the short
        // remark then passes.
        assertEquals(ErrorCode.STATE_ERR_50004.errCode, call<Unit>(a) { contact.toggleModifyContactUserRemark(b.v2xUserId, "x".repeat(40), it) }.code)
        ok<Unit>(a) { contact.toggleModifyContactUserRemark(b.v2xUserId, "Bee", it) }
        // Id lists are sent comma-terminated: here one id followed by a comma.
        assertEquals("Bee", ok<ContactUserProfile>(a) { contact.toggleFindUsers("${b.v2xUserId},", it) }.profileUserMap[b.v2xUserId]!!.remark)
        assertEquals(1, ok<Contact>(a) { contact.toggleFindUser(b.v2xUserId, it) }.speechUserList.size)
        assertEquals("online", ok<UserState>(a) { app.toggleUserState("${b.v2xUserId},", it) }.userStateMap[b.v2xUserId])

        val c = login("c")
        // The creator becomes the owner, and uniqueId(true) gives the group id used by every later
        // group call.
        val g = ok<ContactUser>(a) { contact.toggleCreateGroupChat("${b.v2xUserId},", "Club", it) }
        val gid = g.uniqueId(true)
        assertTrue(g.isGroupOwner(aId))
        // Member b, who is not the owner, is refused with 125 and the server's message; the
        // owner's invite of c then passes.
        val refused = call<Unit>(b.userSig) { contact.toggleAddGroupChatMembers(gid, c.v2xUserId, it) }
        assertEquals(125, refused.code)
        assertEquals("只有群主可以邀请成员", refused.msg)
        ok<Unit>(a) { contact.toggleAddGroupChatMembers(gid, c.v2xUserId, it) }
        // The member b may rename the group, and c, now also a member, sees the new name among 3
        // members.
        ok<Unit>(b.userSig) { contact.toggleModifyGroupChatRemark(gid, "Club 2", it) }
        val info = ok<GroupChatInfo>(c.userSig) { contact.toggleGroupChatInfo(gid, it) }.groupInfo[gid]!!
        assertEquals("Club 2" to 3, info.groupName to info.groupMemberList!!.size)
        assertTrue(ok<QRCode>(a) { contact.toggleGroupQR(gid, it) }.qrCode.startsWith("data:image/png;base64,"))
        // After being removed, c can still read the group and sees 2 members.
        ok<Unit>(a) { contact.toggleDelGroupChatMembers(gid, c.v2xUserId, it) }
        assertEquals(2, ok<GroupChatInfo>(c.userSig) { contact.toggleGroupChatInfo(gid, it) }.groupInfo[gid]!!.groupMemberList!!.size)
        // Searching for Club still finds the one group after its rename to Club 2.
        assertEquals(1, ok<Contact>(c.userSig) { contact.toggleFindGroup("Club", it) }.speechUserList.size)
        // Once b has left, b's attempt to destroy the group is refused with 403; the owner's
        // attempt succeeds and leaves a with no groups.
        ok<Unit>(b.userSig) { contact.toggleExitGroupChat(gid, it) }
        assertEquals(403, call<Unit>(b.userSig) { contact.toggleDestroyGroupChat(gid, it) }.code)
        ok<Unit>(a) { contact.toggleDestroyGroupChat(gid, it) }
        assertEquals(0, ok<GroupChatLists>(a) { contact.toggleGroupChatList(it) }.groupChatTotal)
        ok<Unit>(a) { contact.toggleDelFriend(b.v2xUserId, it) }
        assertTrue(ok<ContactList>(a) { contact.toggleContactList(it) }.contactFriendList.isEmpty())
    }

    @Test
    fun speechLocationAndTalk() {
        val a = login("a")
        val b = login("b")
        // a sends a 3000-byte AMR message with duration 3000, then two 100-byte PCM pieces whose
        // third argument goes 0 and then 1; a piece with 5 in that place is refused with 409.
        ok<Unit>(a.userSig) { app.toggleSendMsg(b.v2xUserId, file(3000), 3000, 1, 0, it) }
        ok<Unit>(a.userSig) { app.toggleSendPcm(b.v2xUserId, file(100), 0, 1, 1, it) }
        ok<Unit>(a.userSig) { app.toggleSendPcm(b.v2xUserId, file(100), 1, 1, 2, it) }
        assertEquals(409, call<Unit>(a.userSig) { app.toggleSendPcm(b.v2xUserId, file(100), 5, 1, 3, it) }.code)
        // b's chat list holds exactly one talk, the one with a.
        assertEquals(a.v2xUserId, ok<SpeechTalkList>(b.userSig) { speech.toggleChatList(it) }.talkList.single().uniqueId())
        val history = ok<ChatListMessage>(b.userSig) { speech.toggleMsgList(a.v2xUserId, callback = it) }
        // The history lists the PCM message first with duration 2, then the AMR message with its
        // 3000 shown as 3; the second entry's content is a URL that downloads the 3000 bytes that
        // were sent.
        assertEquals(listOf(2, 3), history.messageList.map { it.msgBody.chatMsgDuration })
        assertEquals(3000, java.net.URL(history.messageList[1].msgBody.chatMsgContent).readBytes().size)
        // In the store the PCM message is at index 1 and holds both 100-byte pieces joined, 200
        // bytes.
        assertEquals(200, server.store.messages[1].audio.size)
        // Deleting that talk empties b's chat list.
        ok<Unit>(b.userSig) { speech.toggleDelSpeechItem(a.v2xUserId, "1", it) }
        assertTrue(ok<SpeechTalkList>(b.userSig) { speech.toggleChatList(it) }.talkList.isEmpty())

        ok<Unit>(a.userSig) { app.toggleLocation("31.2304", "121.4737", it) }
        // A tip is refused with 116 while b has no location, and passes once b has posted one.
        assertEquals(116, call<Unit>(a.userSig) { app.toggleTip(1, it) }.code)
        ok<Unit>(b.userSig) { app.toggleLocation("31.2310", "121.4740", it) }
        ok<Unit>(a.userSig) { app.toggleTip(1, it) }
        ok<GeoInfo>(b.userSig) { contact.toggleChatUserLocation("1", a.v2xUserId, "", it) }
        val geo = ok<GeoInfo>(a.userSig) { contact.toggleChatUserLocation("1", b.v2xUserId, "", it) }.geoInfo
        // a's location request returns locations for both users.
        assertEquals(setOf(a.v2xUserId, b.v2xUserId), geo.keys)
        ok<Unit>(b.userSig) { contact.toggleChatDelUserLocation("1", a.v2xUserId, "", it) }
        // A location message at 0.0, 0.0 is refused with 129; the one at 31.2, 121.4 is stored and
        // read back exactly, with a delta of 0.0.
        assertEquals(129, call<Unit>(a.userSig) { contact.toggleLocationMsg(file(10), 1000, b.v2xUserId, "1", 0.0, 0.0, it) }.code)
        ok<Unit>(a.userSig) { contact.toggleLocationMsg(file(10), 1000, b.v2xUserId, "1", 31.2, 121.4, it) }
        assertEquals(31.2, ok<LocationMsgList>(b.userSig) { contact.toggleObtainLocationMsg(1, a.v2xUserId, null, it) }.geoLocationMsg.single().latitude, 0.0)

        // A group created with an empty name; one public message plus one TTS source make up its
        // two group messages.
        val g = ok<ContactUser>(a.userSig) { contact.toggleCreateGroupChat(b.v2xUserId, "", it) }.uniqueId(true)
        ok<Unit>(a.userSig) { contact.toggleGroupPublicMsg(file(10), g, it) }
        ok<Unit>(b.userSig) { app.toggleTtsSource(2, null, g, it) }
        assertEquals(2, ok<ChatListMessage>(b.userSig) { speech.toggleGroupMsgList(g, "", it) }.messageList.size)
        ok<Unit>(a.userSig) { app.toggleSameCitySpeech(it) }
        // After the same-city speech request, joinTalk with type 2 returns type 2, and with type 1
        // returns b as the peer.
        assertEquals(2, ok<JoinTalk>(a.userSig) { app.toggleJoinTalk(2, it) }.type)
        assertEquals(b.v2xUserId, ok<JoinTalk>(a.userSig) { app.toggleJoinTalk(1, it) }.peerId)
    }

    @Test
    fun qrCodesAndSubscriptionStayUnpaid() {
        val car = login("car")
        val phone = login("phone")
        val qr = ok<QRCode>(car.userSig) { app.toggleChildQRCode(it) }
        // Polling before any scan is refused with 202.
        assertEquals(202, call<ContactUser>(car.userSig) { profile.toggleAuthPoll(qr.authCode, it) }.code)
        // The scan is a plain OkHttp POST made as the phone: its sig goes in the User-Sig header
        // and the auth code in a form field, because no app API performs the scan.
        val scan = okhttp3.Request.Builder().url("http://127.0.0.1:${server.port()}/qr/scan").header("User-Sig", phone.userSig)
            .post(okhttp3.FormBody.Builder().add("auth_code", qr.authCode).build()).build()
        okhttp3.OkHttpClient().newCall(scan).execute().close()
        // The next poll returns the phone's user, and the car's login then reports that user as
        // its child id, with the string id converted to Int.
        assertEquals(phone.v2xUserId, ok<ContactUser>(car.userSig) { profile.toggleAuthPoll(qr.authCode, it) }.uniqueId())
        assertEquals(phone.v2xUserId.toInt(), ok<Account>(car.userSig) { app.toggleLogin(car.userSig, it) }.childV2xId)
        ok<Unit>(car.userSig) { app.toggleExitChildAccount(it) }
        // Each of the three QR kinds must come back as a PNG data URL.
        for (q in listOf<(ICallback<QRCode>) -> Unit>({ profile.toggleLoginQR(it) }, { profile.toggleSelfQR(it) }, { profile.toggleAvatarQR(it) })) {
            assertTrue(ok(car.userSig, q).qrCode.startsWith("data:image/png;base64,"))
        }

        // Ordering the first subscription item creates an order, but polling it shows the order
        // unpaid with no VIP expiry; an unknown trade number gives 404.
        val goods = ok<PayList>(car.userSig) { profile.toggleSubscribe(it) }.payLists
        val order = ok<OrderQRCode>(car.userSig) { profile.toggleSubscribeQR(goods[0].payInfoId, it) }
        val status = ok<OrderStatus>(car.userSig) { profile.toggleOrderPoll(order.outTradeNo, it) }
        assertFalse(status.payStatus)
        assertEquals(0L, status.vipExpireTime)
        assertEquals(404, call<OrderStatus>(car.userSig) { profile.toggleOrderPoll("nope", it) }.code)
    }

    @Test
    fun netStateTellsListenersWhenTheNetworkComesBack() {
        // The shadow ConnectivityManager lets the test set the active network and fire the
        // registered network callbacks by hand.
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        var back = 0
        // The listener only counts how often it is notified.
        val listener = NetStateManager.NetStateListener { back++ }
        NetStateManager.get().addListener(listener)
        // To lose the network, the active info is cleared and onLost fires on every registered
        // callback.
        cm.setActiveNetworkInfo(null)
        cm.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        assertFalse(NetStateManager.get().isNetConnected)
        // The network returns over Wi-Fi and onAvailable fires twice, yet after the looper is
        // idled the listener must have run once, so a repeated availability is not reported twice.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        repeat(2) { cm.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) } }
        shadowOf(Looper.getMainLooper()).idle()
        // The listener is removed before the assertions, so it does not stay on the
        // NetStateManager singleton if one of them fails.
        NetStateManager.get().removeListener(listener)
        assertTrue(NetStateManager.get().isNetConnected)
        assertEquals(1, back)
    }
}
