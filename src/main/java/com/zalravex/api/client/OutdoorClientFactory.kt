/*
 * Hands out a cached OutdoorClient, choosing the fake one (built with true) when the user is not
 * logged in and the user one (built with false) otherwise. Each client is created on its first
 * request and then reused. Every method synchronizes on the factory, so the null check and
 * creation in getClient cannot interleave with logOut clearing both caches.
 */
package com.zalravex.api.client

import android.content.res.Resources
import com.zalravex.auth.AuthService
import com.zalravex.auth.LogOutable
import timber.log.Timber

class OutdoorClientFactory(
    private val resources: Resources,
    private val authService: AuthService,
): LogOutable {
    /**
     * Each cache is filled only by its create method and reset to null by logOut, so the next
     * getClient after logout builds a new client.
     */
    private var fakeClient: OutdoorClient? = null
    private var userClient: OutdoorClient? = null

    @Synchronized
    fun getClient(): OutdoorClient {
        // Logged-out users get the fake client
        val useFakeClient = !authService.isUserLoggedIn().value
        Timber.v("client: provide ${if (useFakeClient) "fake" else "user"}")
        return if (useFakeClient)
            fakeClient ?: createFakeClient()
        else
            userClient ?: createUserClient()
    }

    @Synchronized
    private fun createFakeClient(): OutdoorClient {
        Timber.v("createFakeClient")
        return OutdoorClient(resources, authService, true).also {
            fakeClient  = it
        }
    }

    @Synchronized
    private fun createUserClient(): OutdoorClient {
        Timber.v("createUserClient")
        return OutdoorClient(resources, authService, false).also {
            userClient  = it
        }
    }

    @Synchronized
    override fun logOut() {
        Timber.v("logout")
        userClient  = null
        fakeClient  = null
    }
}
