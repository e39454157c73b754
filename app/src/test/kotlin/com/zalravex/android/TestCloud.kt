/*
 * Gives tests the running application, its Kodein services and a polling wait. TestCloud starts a
 * CloudServer from the seed file and writes its base URL into the app's prefs. It then optionally
 * signs the app in with the seeded user's token and offers lookups into the server's users and
 * devices under the server's lock. The URL has to be written before the app makes its first cloud
 * call for that call to reach this server.
 */
package com.zalravex.android

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalravex.auth.AuthService
import com.zalravex.cloud.CloudServer
import com.zalravex.core.service.UnsecurePrefs
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Shadows.shadowOf
import java.io.File

val app: AirPurifierApplication
    get() = ApplicationProvider.getApplicationContext()

/**
 * Resolves T from the application's Kodein container, so tests share the app's own singletons.
 */
inline fun <reified T : Any> service(): T = app.kodein.direct.instance()

/** Runs the main looper until the condition holds, for work that crosses threads. */
fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle() runs only tasks already due and does not move the looper clock; the sleep gives
        // other threads time to post.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The cloud stand-in with the seed, fresh for one test; the app points at it, signed in as email. */
class TestCloud(email: String? = SEEDED_EMAIL) {
    /**
     * The path is relative to the working directory, normally the module folder.
     */
    val server: CloudServer = CloudServer.start(File("../stubs/cloud/seed.json").readText())

    init {
        // commit() writes synchronously, so the app's next read of the base URL sees this server.
        service<UnsecurePrefs>().backend.edit().putString(UnsecurePrefs.KEY_CLOUD_BASE_URL, server.baseUrl()).commit()
        if (email != null) service<AuthService>().setToken(user(email)["token"] as String)
    }

    @Suppress("UNCHECKED_CAST")
    fun user(email: String = SEEDED_EMAIL): MutableMap<String, Any?> = synchronized(server) {
        (server.state()["users"] as List<MutableMap<String, Any?>>).first { it["email"] == email }
    }

    @Suppress("UNCHECKED_CAST")
    fun device(uid: String): MutableMap<String, Any?> = synchronized(server) {
        (user()["devices"] as List<MutableMap<String, Any?>>).first { it["uid"] == uid }
    }

    fun stop() = server.stop()

    companion object {
        const val SEEDED_EMAIL = "anna@example.com"
    }
}
