/*
 * Bridges the IM SDK's connection, account and custom-message events to one
 * IMServerUserInfoCallback. init registers two listeners the first time it runs, then stores the
 * callback and starts the SDK; login and logout report their outcome through the same callback.
 * The callback field is the only shared state. Every listener reads it when an event fires, so
 * events that come before init are dropped and a later init redirects all events to the new
 * callback.
 */
package com.bradetro.horn.im.proxy

import android.content.Context
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.server.IMServerManager
import com.bradetro.horn.im.server.IMServerUserInfoCallback
import com.bradetro.horn.im.server.IMServerUserInfoCallback.ServerConnectStatus
import com.bradetro.horn.im.server.IMServerUserInfoCallback.UserInfoStatus
import com.bradetro.horn.im.server.IMServerUserInfoCallback.UserStatus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserInfo

/**
 * The IM service through its SDK: connection, login and the account events, reported to the
 * [IMServerUserInfoCallback] given to init.
 */
class IMServerManagerProxy : IMServerManager {

    companion object {
        private const val TAG = "IMServerManagerProxy"

        /** Custom data the server sends when a child account logs in: "child_account_login:<childId>". */
        private const val CHILD_ACCOUNT_LOGIN = "child_account_login:"
    }

    private var callback: IMServerUserInfoCallback? = null

    private val sdkListener = object : V2TIMSDKListener() {
        override fun onConnecting() {
            callback?.onConnectServer(ServerConnectStatus.CONNECTING)
        }

        override fun onConnectSuccess() {
            callback?.onConnectServer(ServerConnectStatus.CONNECTED)
        }

        override fun onConnectFailed(code: Int, error: String?) {
            LogUtil.e(TAG, "onConnectFailed $code $error")
            callback?.onConnectServer(ServerConnectStatus.FAIL)
        }

        override fun onKickedOffline() {
            // Both session losses, kicked offline and expired sig, reach the callback as
            // UserInfoStatus values carrying a fixed text rather than SDK data.
            callback?.onUserInfoStatus(UserInfoStatus.KickOff("kicked offline"))
        }

        override fun onUserSigExpired() {
            callback?.onUserInfoStatus(UserInfoStatus.UserSigExpired("user sig expired"))
        }

        // Builds a ContactUser marked isSelf from the updated profile, using the user id both as
        // the contact id and as sendUserId.
        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo) {
            val user = ContactUser().apply {
                setUserId(info.userID)
                userInfo = UserInfo(sendUserId = info.userID, nickname = info.nickName, avatarUrl = info.faceUrl)
                isSelf = true
            }
            callback?.onUserInfoStatus(UserInfoStatus.SelfInfoChange(user))
        }
    }

    private val customMsgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvC2CCustomMessage(msgID: String?, sender: V2TIMUserInfo?, customData: ByteArray) {
            // Decoded with the platform default charset, UTF-8 on Android.
            val data = String(customData)
            // Only payloads with the prefix are used: "child_account_login:42" reports child id
            // "42", and any other custom data is ignored.
            if (data.startsWith(CHILD_ACCOUNT_LOGIN)) {
                callback?.onUserInfoStatus(UserInfoStatus.ChildAccountLogin(data.substring(CHILD_ACCOUNT_LOGIN.length)))
            }
        }
    }

    override fun init(context: Context, serverCallback: IMServerUserInfoCallback): Boolean {
        // A null callback means the listeners are not registered yet, so repeated init calls
        // register them once while still replacing the callback.
        if (callback == null) {
            V2TIMManager.getInstance().addIMSDKListener(sdkListener)
            V2TIMManager.getInstance().addSimpleMsgListener(customMsgListener)
        }
        // Set before initSDK so connection events raised during SDK start find it.
        callback = serverCallback
        return V2TIMManager.getInstance().initSDK(context)
    }

    override fun release() {
        // Only the SDK is uninitialised; the callback stays set, so a later init does not register
        // the listeners again.
        V2TIMManager.getInstance().unInitSDK()
    }

    override fun login(userId: String, userSig: String) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                LogUtil.i(TAG, "login $userId success")
                // Login reports the logged-in id with true; logout below reports an empty id with
                // false.
                callback?.onUserLogInOutSuccess(userId, true, UserStatus.USER_STATUS_LOGINED)
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.e(TAG, "login $userId failed $code $desc")
                // A null description is passed on as an empty string.
                callback?.onUserLogInOutError(true, code, desc ?: "")
            }
        })
    }

    override fun logout() {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                callback?.onUserLogInOutSuccess("", false, UserStatus.USER_STATUS_UNLOGINED)
            }

            override fun onError(code: Int, desc: String?) {
                callback?.onUserLogInOutError(false, code, desc ?: "")
            }
        })
    }
}
