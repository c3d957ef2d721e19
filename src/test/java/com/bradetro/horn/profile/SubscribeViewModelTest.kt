package com.bradetro.horn.profile

import android.os.Looper
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.net.Api
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.AppApiImpl
import com.bradetro.horn.profile.subscribe.viewmodel.SubscribeViewModel
import hornserver.HornServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The VIP page's order poll against the replacement server, whose billing never pays. */
@RunWith(RobolectricTestRunner::class)
class SubscribeViewModelTest {
    private lateinit var server: HornServer

    @Before
    fun setUp() {
        ContextManager.init(RuntimeEnvironment.getApplication())
        server = HornServer.start(0)
        System.setProperty(Api.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(Api.BASE_URL_PROPERTY)
    }

    /** Idles the main looper until [done] holds (replies come back from Rx's io threads). */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun orderPollStaysUnpaid() {
        var account: Account? = null
        AppApiImpl().toggleLogin("vin-vip", "", "byd", object : ICallback<Account> {
            override fun onStart() {}
            override fun onSuccess(t: Account) { account = t }
            override fun onFail(errCode: Int, errMsg: String?) {}
        })
        await { account != null }
        AppKV.user().put(Constant.UNIQUE_USER_SIG, account!!.userSig)

        val vm = SubscribeViewModel(RuntimeEnvironment.getApplication())
        vm.loadPayList()
        await { vm.payListLiveData.value != null }
        val goods = vm.payListLiveData.value!!
        vm.loadPayQR(goods[0].payInfoId, 0)
        await { vm.qrCode.value != null }
        assertNotNull(vm.qrCode.value!!.bmp)

        repeat(2) { poll ->
            vm.payStatus.value = null
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            await { vm.payStatus.value != null }
            assertFalse("poll $poll", vm.payStatus.value!!.payStatus)
        }
        assertEquals(false, vm.loadQRCodeError.value)
        assertEquals(1, server.store.orders.size)
    }
}
