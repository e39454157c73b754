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
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun broadcastBecomesANotificationOpeningTheWelcomeScreenWithTheDevice() {
        val opens = receive("{\"uuid\":\"purifier-42\"}")
        assertEquals("zalravex.action.welcome", opens.action)
        assertEquals("purifier-42", opens.getStringExtra(EXTRA_PUSH_DEVICE_UID))
    }

    @Test
    fun anEmptyPayloadGivesNoDevice() {
        assertFalse(receive("").hasExtra(EXTRA_PUSH_DEVICE_UID))
    }
}
