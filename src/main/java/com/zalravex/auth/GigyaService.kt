/*
 * Turns the Gigya SDK's callback-based sign-in into a suspend call. The coroutine waits until the
 * login or register callback fires, then resumes with the account, or with the error message
 * wrapped in an IOException.
 */
package com.zalravex.auth

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaAccount
import com.gigya.android.sdk.GigyaLoginCallback
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The sign-in through Gigya.
 */
class GigyaService {

    /** Signs the email in with Gigya, registering a new account when [register]; throws IOException on an error. */
    suspend fun signIn(email: String, register: Boolean): GigyaAccount = suspendCoroutine { continuation ->
        val callback = object : GigyaLoginCallback {
            override fun onSuccess(account: GigyaAccount) = continuation.resume(account)
            // Each callback must fire at most once, because resuming the same continuation twice
            // throws.
            override fun onError(message: String) = continuation.resumeWithException(IOException(message))
        }
        if (register) Gigya.getInstance().register(email, callback) else Gigya.getInstance().login(email, callback)
    }
}
