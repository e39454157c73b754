/*
 * Receives WeChat SDK callbacks for the Gigya WeChat login and hands them to the WeChat provider
 * that Gigya currently has in use. Each launch or new intent is passed to that provider with this
 * activity as the event handler, and then the activity finishes at once. Responses reach the
 * provider through onResp, and incoming requests are ignored.
 */
package com.zalravex.login.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.providers.provider.WeChatProvider
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity: AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var weChatProvider: WeChatProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        weChatProvider =  Gigya.getInstance().getUsedSocialProvider("wechat") as WeChatProvider
        weChatProvider.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This relies on weChatProvider having been set by onCreate of this same instance.
        weChatProvider.handleIntent(intent, this)
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        weChatProvider.onResponse(baseResp)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun finish() {
        super.finish()
        // Zero animations let this short-lived activity close without a visible transition.
        overridePendingTransition(0, 0)
    }
}
