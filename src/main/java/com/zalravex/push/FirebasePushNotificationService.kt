/*
 * Passes the app's Firebase Cloud Messaging token to the auth service and turns incoming pushes
 * into notifications. start must run first: it stores the AuthService in the shared companion
 * field and fetches the current token. onNewToken stores each rotated token and re-registers the
 * push device on this service's coroutine scope. onMessageReceived hands the message text and an
 * optional device uuid to notify.
 */
package com.zalravex.push

import com.zalravex.auth.AuthService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.flatcircle.coroutinehelper.DefaultCoroutineScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

class FirebasePushNotificationService : FirebaseMessagingService(),
                                        CoroutineScope by DefaultCoroutineScope() {

    companion object {
        // Shared: start() runs on the Application's instance, onNewToken on the one the system creates.
        private var _authService: AuthService? = null
    }

    fun start(authService: AuthService){
        _authService = authService

        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val firebaseToken = task.result
            Timber.d("Firebase token = " + firebaseToken)

            _authService?.setFcmToken(task.result)
        })


    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Firebase new token = " + token)

        // Until start has run, the service is null, so a token arriving then is not stored.
        _authService?.run {
            setFcmToken(token)
            launch {
                setPushDevice()
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Check the message key
        val data = message.data
        val bodyText = data["message"]

        // get uuid if there is a payload
        val deviceUid = data["payload"]?.let {
            // Throws JSONException if the payload is not JSON or has no uuid key.
            JSONObject(it)["uuid"].toString()
        }

        notify(this, bodyText, deviceUid)
    }

}
