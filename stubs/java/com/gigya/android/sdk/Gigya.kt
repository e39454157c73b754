// Stand-in for the Gigya sign-in SDK (not served): in-memory accounts by email, login, registration, WeChat login.
package com.gigya.android.sdk

import android.content.Context
import com.gigya.android.sdk.providers.provider.Provider
import com.gigya.android.sdk.providers.provider.WeChatProvider
import java.util.concurrent.ConcurrentHashMap

/** The signed-in account handed to the callbacks. */
data class GigyaAccount(val email: String)

interface GigyaLoginCallback {
    fun onSuccess(account: GigyaAccount)
    fun onError(message: String)
}

class Gigya private constructor() {

    private val accounts = ConcurrentHashMap<String, GigyaAccount>()
    private val usedSocialProviders = ConcurrentHashMap<String, Provider>()

    /** Creates the account for a new email and signs it in; an email already registered is an error. */
    fun register(email: String, callback: GigyaLoginCallback) {
        if (accounts.containsKey(email)) {
            callback.onError("An account already exists for $email")
        } else {
            callback.onSuccess(accountFor(email))
        }
    }

    /**
     * Signs in the account for this email. The stand-in holds no account records but the ones made here: the app
     * looks accounts up with the vendor's cloud first.
     */
    fun login(email: String, callback: GigyaLoginCallback) = callback.onSuccess(accountFor(email))

    /**
     * Starts a WeChat login for this email: registers the "wechat" provider, which completes the login (registering
     * the email if new) when WeChat's response reaches [WeChatProvider.onResponse] through WXEntryActivity.
     */
    fun loginWithWeChat(context: Context, email: String, callback: GigyaLoginCallback) {
        usedSocialProviders[WeChatProvider.NAME] = WeChatProvider(context.applicationContext, email, callback)
    }

    fun getUsedSocialProvider(name: String): Provider? = usedSocialProviders[name]

    /**
     * An account is made on first use, so logging in with an unknown email succeeds here and
     * creates it. The real SDK fails a login for an account its server does not hold.
     */
    internal fun accountFor(email: String): GigyaAccount =
        accounts.getOrPut(email) { GigyaAccount(email) }

    companion object {
        private val instance = Gigya()

        fun getInstance(): Gigya = instance
    }
}
