/*
 * Runs the Firebase messaging service directly. A new token must reach the cloud user's record;
 * the test polls with waitUntil because the upload completes asynchronously. A data message with
 * message and payload keys must post a notification. Its text is the message, and its content
 * intent carries the uuid from the JSON payload under EXTRA_PUSH_DEVICE_UID.
 */
package com.zalravex.push

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.zalravex.android.TestCloud
import com.zalravex.android.app
import com.zalravex.android.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebasePushNotificationServiceTest {

    @Test
    fun aNewTokenReachesTheCloudAndADataMessageNotifiesWithTheDevice() {
        val cloud = TestCloud()
        val service = Robolectric.buildService(FirebasePushNotificationService::class.java).create().get()
        val token = "fcm-token-renewed"
        service.onNewToken(token)
        waitUntil { cloud.user()["pushToken"] == token }

        service.onMessageReceived(RemoteMessage(mapOf("message" to "Time to change the filter", "payload" to "{\"uuid\":\"bp-living\"}")))
        // last() takes the notification posted most recently.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Time to change the filter", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("bp-living", shadowOf(notification.contentIntent).savedIntent.getStringExtra(EXTRA_PUSH_DEVICE_UID))
        cloud.stop()
    }
}
