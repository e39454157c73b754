// Stand-in for Firebase Cloud Messaging's service (not served): receives new tokens and data messages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
