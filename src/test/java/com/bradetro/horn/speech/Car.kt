package com.bradetro.horn.speech

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.main.viewmodel.MainViewModel
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import com.bradetro.horn.service.HornRecordService
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord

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

    /** [from] sends this car a voice message of one second (a 16 kHz mono WAV). */
    fun voiceFrom(from: Pair<String, String>) {
        call("msg/send", from.second, okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("peer_id", id).addFormDataPart("type", "1").addFormDataPart("duration", "1000")
            .addFormDataPart("audio_file", "v.wav", okhttp3.RequestBody.create(okhttp3.MediaType.parse("audio/wav"), wav())).build())
    }

    companion object {
        /** A single user as the app's lists hold it, named as the server names cars unless [name] is given. */
        fun user(id: String, name: String = "车友$id") = ContactUser().apply { setUserId(id); type = 1; userInfo = UserInfo(nickname = name) }

        /** Opens the chat page with [user] (a group's when [group]). */
        fun chat(user: ContactUser, group: Boolean = false): ActivityController<SpeechChatActivity> =
            Robolectric.buildActivity(SpeechChatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SpeechChatActivity::class.java)
                .putExtra("contact_user", user).putExtra("contact_is_group", group)).setup()

        /** Grants the microphone, lets [start] begin a recording and runs the recording service for [seconds]. */
        fun record(seconds: Int, start: () -> Unit) {
            val app = RuntimeEnvironment.getApplication()
            microphone()
            start()
            val started = shadowOf(app).nextStartedService
            assertEquals(HornRecordService::class.java.name, started.component!!.className)
            Robolectric.buildService(HornRecordService::class.java, started).create().startCommand(0, 1)
            val begin = System.currentTimeMillis()
            runUntil { Global.audioRecordTime.get() >= seconds && System.currentTimeMillis() - begin > 300 }
        }

        /** Grants the microphone, which then gives sound for as long as it is read. */
        fun microphone() {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    Thread.sleep(sizeInBytes / 32L) // 16 kHz, 16 bit
                    for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = (i * 37).toByte()
                    return sizeInBytes
                }
            })
        }

        /** One second of a 16 kHz mono WAV. */
        fun wav(): ByteArray {
            val pcm = 32000
            val wav = java.nio.ByteBuffer.allocate(44 + pcm).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            wav.put("RIFF".toByteArray()).putInt(36 + pcm).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(16000).putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm)
            for (i in 0 until pcm / 2) wav.putShort((8000 * Math.sin(i / 5.0)).toInt().toShort())
            return wav.array()
        }

        fun texts(a: Activity): List<String> = texts(a.window.decorView)

        fun texts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
