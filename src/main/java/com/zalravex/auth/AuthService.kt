/*
 * Holds the cloud session. The token lives in prefs, and loggedIn mirrors whether one is stored
 * through a StateFlow. logIn posts the email to the register or login endpoint, stores the
 * returned token via setToken, and then registers the push token. reportAuthError ends the session
 * through logOut, which removes the token and flips the flow. cloud is a factory called on each
 * use, because CloudClient's constructor itself takes this service.
 */
package com.zalravex.auth

import com.zalravex.api.client.CloudClient
import com.zalravex.core.service.UnsecurePrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import java.io.IOException

internal data class CloudSession(val token: String)

internal data class AccountLookup(val exists: Boolean)

/**
 * The user's session with the cloud.
 */
class AuthService(
    private val prefs: UnsecurePrefs,
    val cloud: () -> CloudClient
) : LogOutable {

    val token: String?
        get() = prefs.backend.getString(KEY_TOKEN, null)

    /**
     * Seeded from prefs at construction, so a token stored by an earlier run counts as logged in.
     */
    private val loggedIn = MutableStateFlow(token != null)

    fun isUserLoggedIn(): StateFlow<Boolean> = loggedIn

    /** Starts a session with the cloud token of the account. */
    fun setToken(token: String) {
        prefs.backend.edit().putString(KEY_TOKEN, token).apply()
        loggedIn.value = true
    }

    /** Whether an account exists for the email: the vendor's cloud holds the accounts. */
    suspend fun doGigyaDataCentersHaveEmailAddress(email: String): Boolean =
        cloud().call<AccountLookup>("POST", "api/auth/exists", mapOf("email" to email), AccountLookup::class.java).exists

    /** Starts the session of an account signed in with Gigya: the cloud's token, then the push device. */
    suspend fun logIn(email: String, register: Boolean) {
        val path = if (register) "api/auth/register" else "api/auth/login"
        setToken(cloud().call<CloudSession>("POST", path, mapOf("email" to email), CloudSession::class.java).token)
        setPushDevice()
    }

    /** The cloud refused the session's token: the session is over. */
    fun reportAuthError(orginalUrl: String, errorMessage: String) {
        Timber.e("Auth error on $orginalUrl: $errorMessage")
        logOut()
    }

    fun setFcmToken(token: String) {
        prefs.backend.edit().putString(KEY_FCM_TOKEN, token).apply()
    }

    /** Registers this device's push token with the user's account; a failed call is only logged. */
    suspend fun setPushDevice() {
        // Without a stored FCM token nothing is sent; setFcmToken stores one for a later call.
        val fcmToken = prefs.backend.getString(KEY_FCM_TOKEN, null) ?: return
        try {
            // Only logged-in users are patched, since the call needs the bearer token.
            if (loggedIn.value) cloud().patch("api/user", mapOf("pushToken" to fcmToken))
        } catch (e: IOException) {
            Timber.w(e, "push token not registered")
        }
    }

    override fun logOut() {
        prefs.backend.edit().remove(KEY_TOKEN).apply()
        loggedIn.value = false
    }

    companion object {
        private const val KEY_TOKEN = "cloud_token"
        private const val KEY_FCM_TOKEN = "fcm_token"
    }
}
