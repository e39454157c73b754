// Stand-in for the Gigya SDK's social providers (not served): WeChat, through the served WeChat SDK.
package com.gigya.android.sdk.providers.provider

import android.content.Context
import android.content.Intent
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

abstract class Provider

class WeChatProvider internal constructor(
    context: Context,
    private val email: String,
    private val callback: GigyaLoginCallback,
) : Provider() {

    private val api = WXAPIFactory.createWXAPI(context, null, false)

    /** Lets the WeChat SDK read WeChat's intent; it calls the handler's onResp/onReq. */
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean = api.handleIntent(intent, handler)

    /** Completes the login for the email given at the start when WeChat answers OK, else reports the error. */
    fun onResponse(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess(Gigya.getInstance().accountFor(email))
        } else {
            callback.onError("WeChat login failed (${resp.errCode}): ${resp.errStr}")
        }
    }

    companion object {
        const val NAME = "wechat"
    }
}
