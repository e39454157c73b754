/*
 * Drives the login screen under Robolectric against a TestCloud. loginScreen resets the
 * application, can mark the active network as having internet, and then builds the activity. next
 * types an email, clicks the login button and waits out the click debounce. Sign-in and push-token
 * upload finish asynchronously, so the tests poll AuthService and the cloud's user record with
 * waitUntil. The cases are a seeded account signing in and then out, an unknown email registering,
 * and an invalid or offline attempt that never gets a token.
 */
package com.zalravex.login

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.zalravex.android.TestCloud
import com.zalravex.android.app
import com.zalravex.android.forgetEarlierApplication
import com.zalravex.android.idle
import com.zalravex.android.service
import com.zalravex.android.waitUntil
import com.zalravex.auth.AuthService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val cloud = TestCloud(null)
    /**
     * A getter rather than a stored value, so every read asks service() again, including after
     * loginScreen has called forgetEarlierApplication.
     */
    private val auth get() = service<AuthService>()

    @After
    fun stop() = cloud.stop()

    private fun loginScreen(online: Boolean = true): LoginActivity {
        forgetEarlierApplication()
        if (online) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            // Gives the active network the INTERNET capability; with online false nothing is set,
            // and the offline test expects the screen to report that it has no connection.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun LoginActivity.next(email: String) {
        findViewById<EditText>(R.id.edit_text).setText(email)
        findViewById<View>(R.id.button_login).performClick()
        // Tests that call next twice in a row rely on this pause so that the second click counts.
        Thread.sleep(600) // the screen drops clicks within 500 ms of the last
    }

    @Test
    fun seededAccountSignsInWithItsPushTokenAndTheButtonThenSignsOut() {
        val activity = loginScreen()
        activity.next(TestCloud.SEEDED_EMAIL)
        waitUntil { auth.token == "token-anna" }
        // The cloud's user record must end up holding the same push token that Firebase hands the
        // app.
        waitUntil { cloud.user()["pushToken"] == FirebaseMessaging.getInstance().token.result }
        // Once signed in, a second click on the same button signs out: the token is cleared and
        // the screen finishes.
        activity.findViewById<View>(R.id.button_login).performClick()
        idle()
        assertNull(auth.token)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownEmailRegisters() {
        loginScreen().next("bob@example.com")
        waitUntil { auth.token != null }
        assertEquals(cloud.user("bob@example.com")["token"], auth.token)
    }

    @Test
    fun invalidEmailGoesNoFurtherAndOfflineWarns() {
        val activity = loginScreen(online = false)
        activity.next("not-an-email")
        idle()
        // No snackbar after an invalid email shows that the check stops before the step that
        // reports being offline.
        assertNull(activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))
        activity.next(TestCloud.SEEDED_EMAIL)
        waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.generic_offline_error), activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertNull(auth.token)
    }
}
