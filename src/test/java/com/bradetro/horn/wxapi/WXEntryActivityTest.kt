package com.bradetro.horn.wxapi

import android.os.Bundle
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** WeChat answers the app through the served SDK's message channel; a sign-in code logs the app in. */
@RunWith(RobolectricTestRunner::class)
// the SDK's classes carry no stack map frames, which the JVM's verifier wants: instrumenting them adds the frames
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class WXEntryActivityTest {

    /** The intent WeChat sends back to the app's entry activity with [resp]. */
    private fun fromWeChat(resp: SendAuth.Resp): android.content.Intent {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle().also { resp.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun signInCodeLogsIn() {
        TestServer.start()
        val denied = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED; code = "wx-denied" }
        val first = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(denied)).setup().get()
        assertTrue(first.isFinishing)

        val ok = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-8" }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(ok)).setup().get()
        assertTrue(activity.isFinishing)
        runUntil { !AppKV.user().getString(Constant.UNIQUE_USER_ID).isNullOrEmpty() }
        val users = TestServer.server.store.users.values
        val me = users.single { it.wxCode == "wx-code-8" }
        assertEquals(me.id, AppKV.user().getString(Constant.UNIQUE_USER_ID))
        assertNull(users.firstOrNull { it.wxCode == "wx-denied" })
    }
}
