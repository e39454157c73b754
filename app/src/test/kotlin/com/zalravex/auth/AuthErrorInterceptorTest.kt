/*
 * Checks how a 401 answer from the test cloud is handled depending on the endpoint that refused. A
 * device request ends the login, while the save-userinfo call only passes the error on. Each test
 * sets a stale token first so that both calls are refused.
 */
package com.zalravex.auth

import com.zalravex.android.TestCloud
import com.zalravex.android.service
import com.zalravex.api.client.CloudClient
import com.zalravex.api.client.CloudException
import com.zalravex.devicemanager.DeviceManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthErrorInterceptorTest {
    private val cloud = TestCloud()
    private val authService = service<AuthService>()

    @After
    fun stop() = cloud.stop()

    /**
     * True only for a CloudException with code 401; a call that succeeds or fails with another
     * code gives false, and other exceptions fail the test.
     */
    private fun refused(call: suspend () -> Unit) = runBlocking {
        try {
            call()
            false
        } catch (e: CloudException) {
            e.code == 401
        }
    }

    @Test
    fun aRefusedDeviceCallIsReportedAndEndsTheSession() {
        authService.setToken("stale-token")
        assertTrue(refused { service<DeviceManager>().getDevice("bp-living") })
        assertFalse(authService.isUserLoggedIn().value)
    }

    @Test
    fun aRefusedSaveUserinfoIsNotReported() {
        authService.setToken("stale-token")
        assertTrue(refused { service<CloudClient>().call<Any>("POST", "api/c/save-userinfo", mapOf("name" to "Anna"), Object::class.java) })
        assertTrue(authService.isUserLoggedIn().value)
    }
}
