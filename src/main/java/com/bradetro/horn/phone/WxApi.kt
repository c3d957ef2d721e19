/*
 * Connects the phone flavour to WeChat through its open SDK. It holds a lazily created IWXAPI
 * registered with the app id and a call that opens the mini program. Its reply handler turns
 * either a sign-in code or a mini-program user signature into a login through the app's view
 * model. A successful login goes to MainViewModel.storeLogin, and a failure is only logged.
 */
package com.bradetro.horn.phone

import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.main.viewmodel.MainViewModel
import com.bradetro.horn.net.ICallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat for the phone flavour: sign-in by WeChat and the mini program.
 */
object WxApi {

    private const val TAG = "WxApi"

    /**
     * Built on first use from the application context; registerApp runs as part of creation, so it
     * precedes any sendReq below.
     */
    val wxApi: IWXAPI by lazy {
        val context = ExApplication.get()
        val appId = context.getString(R.string.shell_wx_app_id)
        WXAPIFactory.createWXAPI(context, appId, true).also { it.registerApp(appId) }
    }

    /**
     * Opens the mini program at [path] (its start page for null).
     */
    fun launchMiniProgram(path: String?) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = ExApplication.get().getString(R.string.shell_wx_mini_program_id)
        // A null or empty path leaves req.path unset, so the mini program opens at its start page.
        if (!TextUtils.isEmpty(path)) req.path = path
        // Always targets the released mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        // sendReq's boolean result is only logged; a false return is neither retried nor reported
        // to the caller.
        LogUtil.i(TAG, "launchMiniProgram path:$path sent:${wxApi.sendReq(req)}")
    }

    /**
     * A WeChat sign-in code, or the user signature the mini program hands back, logs the app in.
     */
    fun handleWXResponse(resp: BaseResp) {
        val appViewModel = ExApplication.get().appViewModel
        // SendAuth replies carry a sign-in code and mini-program replies carry a user signature in
        // extMsg. Empty values are ignored, and any other reply type is only logged.
        when (resp) {
            is SendAuth.Resp -> if (!TextUtils.isEmpty(resp.code)) appViewModel.toggleLoginByWX(resp.code, loginCallback)
            is WXLaunchMiniProgram.Resp -> if (!TextUtils.isEmpty(resp.extMsg)) appViewModel.toggleLoginByUserSign(resp.extMsg, loginCallback)
            else -> LogUtil.i(TAG, "handleWXResponse type:${resp.type}")
        }
    }

    /**
     * Shared by both login paths; onStart does nothing.
     */
    private val loginCallback = object : ICallback<Account> {
        override fun onStart() {}

        override fun onSuccess(t: Account) = MainViewModel.storeLogin(t)

        override fun onFail(errCode: Int, errMsg: String?) {
            LogUtil.e(TAG, "wx login fail $errCode $errMsg")
        }
    }
}
