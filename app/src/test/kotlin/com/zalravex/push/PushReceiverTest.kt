/*
 * Sends broadcasts straight into PushReceiver and inspects what it posts. Each broadcast becomes a
 * notification whose text is the message extra. Tapping it opens the welcome action with the
 * payload's uuid. receive checks the text and returns the intent stored in the notification's
 * PendingIntent.
 */
package com.zalravex.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun receive(payload: String): Intent {
        PushReceiver().onReceive(context, Intent().putExtra("message", "Time to change the filter").putExtra("payload", payload))
        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.last()
        assertEquals("Time to change the filter", notification.extras.getString(Notification.EXTRA_TEXT))
        // Robolectric keeps the intent a PendingIntent was built from, so its action and extras
        // can be read back.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun broadcastBecomesANotificationOpeningTheWelcomeScreenWithTheDevice() {
        val opens = receive("{\"uuid\":\"purifier-42\"}")
        assertEquals("zalravex.action.welcome", opens.action)
        assertEquals("purifier-42", opens.getStringExtra(EXTRA_PUSH_DEVICE_UID))
    }

    @Test
    fun eachPushOpensItsOwnDevice() {
        receive("{\"uuid\":\"purifier-1\"}")
        receive("{\"uuid\":\"purifier-2\"}")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        val opens = notifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra(EXTRA_PUSH_DEVICE_UID) }
        // Compared as sets so notification order does not matter; the test needs each notification
        // to keep its own uid rather than share one.
        assertEquals(setOf("purifier-1", "purifier-2"), opens.toSet())
    }

    @Test
    fun anEmptyPayloadGivesNoDevice() {
        // An empty payload still posts the notification but adds no device extra.
        assertFalse(receive("").hasExtra(EXTRA_PUSH_DEVICE_UID))
    }
}
