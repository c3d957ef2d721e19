/*
 * Receives callbacks from the WeChat open SDK. The intent that started or re-delivered this
 * activity is handed to WxApi.wxApi.handleIntent with this activity as the event handler. onResp
 * maps the error code to a string only for logging. It forwards mini-program launch responses, and
 * other responses only when they succeed, to WxApi.handleWXResponse, then closes the activity.
 */
package com.bradetro.horn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bradetro.horn.R
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.phone.WxApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity: Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXEntryActivity"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exceptions from handleIntent are printed and swallowed here, while onNewIntent has no
        // such guard.
        try {
            val intent = getIntent()
            WxApi.wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, later calls to getIntent would still return the first intent rather
        // than this newer one.
        setIntent(intent)
        WxApi.wxApi.handleIntent(intent, this)
    }
    override fun onReq(req: BaseReq) {
        LogUtil.i(TAG, "onReq called type:${req.type}")
    }
    override fun onResp(resp: BaseResp) {
        // This value only feeds the log line below, and the else branch sets it back to the same
        // default.
        var result = R.string.phone_errcode_unknown
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                result = R.string.phone_errcode_success
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                result = R.string.phone_errcode_cancel
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = R.string.phone_errcode_deny
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                result = R.string.phone_errcode_unsupported
            }
            else -> {
                result = R.string.phone_errcode_unknown
            }
        }
        LogUtil.d(TAG, getString(result) + ", type=" + resp.type)
        // Mini-program launch responses are forwarded whatever their errCode, while any other type
        // is forwarded only when errCode is 0 (ERR_OK).
        if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast relies on the type check above.
            val resp2 = resp as WXLaunchMiniProgram.Resp
            val extraData = resp2.extMsg // 对应JsApi navigateBackApplication中的extraData字段数据
            WxApi.handleWXResponse(resp)
        } else {
            if (resp.errCode == 0 ) {
                LogUtil.d(TAG, "resp:$resp")
                WxApi.handleWXResponse(resp)
            }
        }
        // Every response ends here, so the activity closes whether or not the response was
        // forwarded.
        finish()
    }
}
