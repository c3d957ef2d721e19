package com.bradetro.horn.speech

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.main.viewmodel.MainViewModel
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import org.robolectric.RuntimeEnvironment

/** The app's car logged in as the start page does it (IM set up, then MainViewModel's login). */
class Car(device: String) {
    val id: String
    val sig: String

    init {
        TestServer.start()
        SpeechListProvider.providerData(mutableListOf())
        AppKV.global().put("unique_device_id", device)
        IMManager.sInstance.initServer(RuntimeEnvironment.getApplication(), GlobalCallback.get())
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        vm.toggleLogin()
        runUntil { vm.loginStatus.value == true && Global.selfUser().uniqueId() == AppKV.user().getString(Constant.UNIQUE_USER_ID) }
        id = Global.selfUser().uniqueId()
        sig = AppKV.user().getString(Constant.UNIQUE_USER_SIG)!!
    }

    /** Another user [other] (id, sig) becomes this car's friend: they ask, the car agrees over IM. */
    fun befriend(other: Pair<String, String>) {
        call("friend/add", other.second, form("uid", id))
        call("im/friend/accept", sig, form("user_id", other.first))
    }

    companion object {
        fun texts(a: Activity): List<String> = texts(a.window.decorView)

        fun texts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
