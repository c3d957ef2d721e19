/*
 * Defines how the IM server layer reports back to its caller: connection state, account events,
 * login and logout outcomes and presence changes, along with the enum, sealed and data types those
 * callbacks carry.
 */
package com.bradetro.horn.im.server

import com.bradetro.horn.common.bean.ContactUser

/**
 * im服务通知回调
 */
interface IMServerUserInfoCallback {
    // 连接服务器的状态
    fun onConnectServer(connectStatus: ServerConnectStatus)
    // im服务用户信息回调
    fun onUserInfoStatus(userInfoStatus: UserInfoStatus)
    // 用户登录登出结果
    fun onUserLogInOutSuccess(loginUserId: String, isLogin: Boolean, userStatus: UserStatus)
    //用户登录登出错误信息
    fun onUserLogInOutError(isLogin: Boolean, errCode: Int, errMsg: String)
    //用户上下线回调
    fun onUserStatus(userStatus: MutableList<IMUserStatus>)


    enum class ServerConnectStatus{
        CONNECTING,       //服务器连接中
        CONNECTED,        //服务器已连接
        FAIL,             //连接服务器失败
    }

    /**
     * Every subtype passes its own payload up as args, so a caller can read args without matching
     * the subtype; for SelfInfoChange that payload is the ContactUser.
     */
    sealed class UserInfoStatus(val args: Any) {
        data class KickOff(val params: String) : UserInfoStatus(params) //被踢
        data class UserSigExpired(val params: String) : UserInfoStatus(params) //用户签名过期
        data class SelfInfoChange(val user: ContactUser) : UserInfoStatus(user) //用户资料变更
        data class ChildAccountLogin(val params: String) : UserInfoStatus(params) //子账号登录
    }


    /**
     * @param userStatus 用户状态
     */
    data class IMUserStatus(var userId: String, val userStatus: UserStatus)

    /**
     * status is an explicit field (UNKNOWN 0 through LOGGING 5), so reordering the constants keeps
     * each number.
     */
    enum class UserStatus(val status: Int) {
        USER_STATUS_UNKNOWN(0),
        USER_STATUS_ONLINE(1),
        USER_STATUS_OFFLINE(2),
        USER_STATUS_UNLOGINED(3),
        USER_STATUS_LOGINED(4),
        USER_STATUS_LOGGING(5),
    }

}
