package com.bradetro.horn.profile

import com.bradetro.horn.Tap
import android.graphics.drawable.BitmapDrawable
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.profile.subscribe.SubscribeFragment
import hornserver.HornServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The VIP page: goods, the pay QR of the chosen goods and the order poll; billing never pays. */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    @Test
    fun goodsPayQrAndOrderPoll() {
        val carId = ProfileKit.login("dev-vip")
        ProfileSubscribeActivity.posInt.set(0)
        val activity = Robolectric.buildActivity(ProfileSubscribeActivity::class.java).setup().get()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeFragment>().single().binding
        val orders = TestServer.server.store.orders
        runUntil { b.payInfoList.adapter!!.itemCount == 3 && b.payQr.drawable is BitmapDrawable && orders.size == 1 }
        assertEquals("请使用微信扫码支付15.00元", b.payMoney.text.toString())
        val expiry = b.payInvalidation.text.toString()

        // another goods card, laid out beside the first: a new order and QR for it
        ProfileKit.layout(activity)
        Tap.click(b.payInfoList.findViewHolderForAdapterPosition(2)!!.itemView)
        runUntil { orders.values.any { it.goodsId == "vip_year" } }
        assertEquals("请使用微信扫码支付128.00元", b.payMoney.text.toString())

        // the poll goes on while the order stays unpaid; nothing changes the expiry
        var polls = 0
        activity.viewModel.payStatus.observeForever { polls++ }
        repeat(2) {
            val seen = polls
            shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(2))
            runUntil { polls > seen }
            assertEquals(false, activity.viewModel.payStatus.value!!.payStatus)
        }
        assertEquals(expiry, b.payInvalidation.text.toString())
        assertTrue(ProfileKit.user(carId).vipExpire <= System.currentTimeMillis() / 1000)

        // paid by the test alone: the page shows and keeps the new expiry
        val paidUntil = System.currentTimeMillis() / 1000 + 365 * 86400
        TestServer.server.on("/subscribe/order", HornServer.Route { c ->
            mapOf("pay_status" to true, "out_trade_no" to c.param("out_trade_no"), "vip_expires_time" to paidUntil, "vip_type" to 1)
        })
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(2))
        runUntil { activity.viewModel.payStatus.value!!.payStatus }
        assertEquals(paidUntil * 1000, AppKV.user().getLong("vip_expire_time"))
        assertNotEquals(expiry, b.payInvalidation.text.toString())
    }

    @Test
    fun aChoiceBeyondTheGoodsServedNowFallsBackToTheFirst() {
        val carId = ProfileKit.login("dev-vip-fewer")
        // the card chosen on an earlier visit, when more goods were served
        ProfileSubscribeActivity.posInt.set(3)
        val activity = Robolectric.buildActivity(ProfileSubscribeActivity::class.java).setup().get()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeFragment>().single().binding
        runUntil { b.payInfoList.adapter!!.itemCount == 3 && b.payQr.drawable is BitmapDrawable }
        assertEquals("请使用微信扫码支付15.00元", b.payMoney.text.toString())
        TestServer.server.store.orders.values.removeIf { it.owner == carId } // the other case counts its own
    }
}
