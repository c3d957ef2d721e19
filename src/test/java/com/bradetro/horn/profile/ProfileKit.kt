package com.bradetro.horn.profile

import com.bradetro.horn.Tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradetro.horn.R
import com.bradetro.horn.TestServer
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.main.viewmodel.MainViewModel
import org.robolectric.RuntimeEnvironment

/** Shared by the profile, blue-horn, WeChat and start tests. */
object ProfileKit {

    /** Types [digits] on the phone binding page's keypad. */
    fun type(page: android.app.Activity, digits: String) {
        val keys = intArrayOf(R.id.account_number_0, R.id.account_number_1, R.id.account_number_2, R.id.account_number_3,
            R.id.account_number_4, R.id.account_number_5, R.id.account_number_6, R.id.account_number_7,
            R.id.account_number_8, R.id.account_number_9)
        digits.forEach { Tap.click(page.findViewById<View>(keys[it - '0'])) }
    }

    /** Logs the car of [device] in through the app's own login path (server, then IM): its server id. */
    fun login(device: String): String {
        TestServer.start()
        AppKV.global().put("unique_device_id", device)
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        vm.toggleLogin()
        TestServer.runUntil { vm.loginStatus.value == true }
        return AppKV.user().getString(Constant.UNIQUE_USER_ID)!!
    }

    fun user(id: String) = TestServer.server.store.user(id)

    /** The newest QR code of [kind] the server issued to [owner]. */
    fun qr(kind: String, owner: String) =
        TestServer.server.store.qrs.values.filter { it.kind == kind && it.owner == owner }.maxByOrNull { it.expire }

    fun find(root: View, text: CharSequence): View? {
        if (root.visibility == View.VISIBLE && root is TextView && root.text.toString() == text.toString()) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    inline fun <reified T : View> first(root: View): T? = first(root, T::class.java)

    fun <T : View> first(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) first(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Clicks the text's first clickable view, itself or a parent (a tab's title clicks its tab). */
    fun click(root: View, text: CharSequence) =
        Tap.click(generateSequence(find(root, text)!!) { it.parent as? View }.first { it.isClickable })

    /** [activity]'s window once the main looper has laid it out on the screen, so lists bind their items. */
    fun layout(activity: android.app.Activity): View = activity.window.decorView.apply {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
