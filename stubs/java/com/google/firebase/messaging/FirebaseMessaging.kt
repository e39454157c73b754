// Stand-in for Firebase Cloud Messaging (not served): a per-install token kept in SharedPreferences.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * The token store's context: the process's application (real FCM has it from FirebaseApp, set up before
     * Application.onCreate).
     */
    private val context: Context?
        get() = runCatching { Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context? }.getOrNull()

    /** The install's token, made on first request and kept. Fails without an application. */
    val token: Task<String>
        get() {
            val prefs = prefs() ?: return Tasks.forException(IllegalStateException("No application"))
            return Tasks.forResult(prefs.getString(KEY_TOKEN, null) ?: issueToken())
        }

    private fun prefs() = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The token here is a random UUID made and kept on the device. Real FCM gets its token from
     * the FCM service and may replace it.
     */
    private fun issueToken(): String =
        UUID.randomUUID().toString().also { prefs()!!.edit().putString(KEY_TOKEN, it).apply() }

    companion object {
        private const val PREFS = "firebase_messaging"
        private const val KEY_TOKEN = "token"
        private val instance = FirebaseMessaging()

        fun getInstance(): FirebaseMessaging = instance
    }
}
