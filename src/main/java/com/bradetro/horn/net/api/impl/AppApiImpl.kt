package com.bradetro.horn.net.api.impl

import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.bean.JoinTalk
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.UserState
import com.bradetro.horn.net.Api
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.IResponseCallback
import com.bradetro.horn.net.api.IAppApi
import com.bradetro.horn.net.base.BaseResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * Same pattern as the other wrappers, over IAppApi: one request per call on Schedulers.io, the
 * outcome handed to the callback on the main thread through IResponseCallback.
 */
class AppApiImpl {

    private val api: IAppApi get() = Api.createService(IAppApi::class.java)

    private fun <T> Observable<BaseResponse<T>>.into(callback: ICallback<T>) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IResponseCallback(callback))
    }

    /** Device login: the account of this vehicle (made on its first login), with a fresh user sig. */
    fun toggleLogin(vehicleUniqueId: String, userSign: String, flavor: String, callback: ICallback<Account>) {
        api.toggleLogin(vehicleUniqueId, userSign, flavor).into(callback)
    }

    /** Login again with a user sig issued before. */
    fun toggleLogin(userSign: String, callback: ICallback<Account>) {
        api.toggleLogin(null, userSign, null).into(callback)
    }

    fun toggleLoginByWX(code: String, callback: ICallback<Account>) {
        api.toggleLoginByWX(code).into(callback)
    }

    fun toggleExitChildAccount(callback: ICallback<Unit>) {
        api.toggleExitChildAccount().into(callback)
    }

    /** Phone binding: asks for an SMS code to phone. */
    fun toggleVerificationCode(phone: String, callback: ICallback<Unit>) {
        api.toggleVerificationCode(phone).into(callback)
    }

    /** Phone binding: checks the code; the account comes back with the phone bound. */
    fun toggleCheckVerifyCode(phone: String, code: String, callback: ICallback<Account>) {
        api.toggleCheckVerifyCode(phone, code).into(callback)
    }

    /** Uploads a voice message for a user or group (receiverType as ContactUser.type), duration in ms. */
    fun toggleSendMsg(id: String, audioFilePath: String, duration: Int, receiverType: Int, realSpeech: Int,
                      callback: ICallback<Unit>) {
        val file = File(audioFilePath)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("audio_file", file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file))
            .addFormDataPart("peer_id", id)
            .addFormDataPart("duration", "$duration")
            .addFormDataPart("type", "$receiverType")
            .addFormDataPart("real_speech", "$realSpeech")
            .build()
        api.toggleSendMsg(body).into(callback)
    }

    /** Uploads one chunk (trackId from 0) of a real-time PCM message. */
    fun toggleSendPcm(id: String, pcmPath: String, trackId: Int, type: Int, duration: Int, callback: ICallback<Unit>) {
        val file = File(pcmPath)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("pcm_file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
            .addFormDataPart("peer_id", id)
            .addFormDataPart("track_id", "$trackId")
            .addFormDataPart("type", "$type")
            .addFormDataPart("duration", "$duration")
            .build()
        api.toggleSendPcm(body).into(callback)
    }

    fun toggleLocation(latitude: String, longitude: String, callback: ICallback<Unit>) {
        api.toggleLocation(latitude, longitude).into(callback)
    }

    fun toggleUserState(uids: String, callback: ICallback<UserState>) {
        api.toggleUserState(uids).into(callback)
    }

    fun toggleAppConfig(callback: ICallback<HornConfig>) {
        api.toggleAppConfig().into(callback)
    }

    fun toggleTtsSource(type: Int, userId: String?, groupId: String?, callback: ICallback<Unit>) {
        api.toggleTtsSource(type, userId, groupId).into(callback)
    }

    fun toggleSameCitySpeech(callback: ICallback<Unit>) {
        api.toggleSameCitySpeech().into(callback)
    }

    fun toggleJoinTalk(type: Int, callback: ICallback<JoinTalk>) {
        api.toggleJoinTalk(type).into(callback)
    }

    fun toggleChildQRCode(callback: ICallback<QRCode>) {
        api.toggleChildQRCode().into(callback)
    }

    fun toggleOperateUpload(eventId: Int, eventType: String, callback: ICallback<Unit>) {
        api.toggleOperateUpload(eventId, eventType).into(callback)
    }

    fun toggleLogout(callback: ICallback<Unit>) {
        api.toggleLogout().into(callback)
    }

    /** Signals the cars near this one (direction as the blue-horn tab gives it); 116 when none is near. */
    fun toggleTip(direction: Int, callback: ICallback<Unit>) {
        api.toggleTip(direction).into(callback)
    }
}
