/*
 * Checks the WeChat sign-in round trip. A Gigya WeChat login is started with a callback, and a
 * WeChat SDK response is sent to the app's package. The activity start that this produces is then
 * resolved and run. The test expects the callback to receive the account and WXEntryActivity to
 * finish.
 */
package com.zalravex.login

import android.os.Bundle
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaAccount
import com.gigya.android.sdk.GigyaLoginCallback
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalravex.android.app
import com.zalravex.login.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun weChatsAnswerReachesTheProviderAndTheActivityCloses() {
        var signedIn: GigyaAccount? = null
        // the user chose WeChat on the sign-in screen
        Gigya.getInstance().loginWithWeChat(app, "wei@example.com", object : GigyaLoginCallback {
            override fun onSuccess(account: GigyaAccount) { signedIn = account }
            override fun onError(message: String) = fail(message)
        })
        // WeChat answers through its SDK, to <package>.wxapi.WXEntryActivity
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also {
                SendAuth.Resp().apply { code = "auth-code" }.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        val sent = shadowOf(app).nextStartedActivity
        // targetActivity is filled in only when the intent resolves to an activity-alias, so this
        // checks that the alias points at WXEntryActivity.
        assertEquals(WXEntryActivity::class.java.name, app.packageManager.resolveActivity(sent, 0)!!.activityInfo.targetActivity)
        // Building the activity with the sent intent is what passes the response on to Gigya; the
        // callback has already fired by the time setup returns.
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, sent).setup().get()
        assertEquals("wei@example.com", signedIn?.email)
        assertTrue(activity.isFinishing)
    }
}
