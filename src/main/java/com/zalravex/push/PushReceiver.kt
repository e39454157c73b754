/*
 * Shows a notification for each push, whether it arrives as a broadcast through PushReceiver or
 * from the Firebase service, which calls the same notify. notify builds it on the channel named by
 * the channel_id resource. Tapping it opens the ACTION_WELCOME activity, carrying the pushed
 * device uid as EXTRA_PUSH_DEVICE_UID when there is one.
 */
package com.zalravex.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zalravex.viewcore.activity.Actions

import kotlin.random.Random

import org.json.JSONObject

class PushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("message")
        val payload = intent.getStringExtra("payload")
        // An empty or absent payload yields a null uid, so the notification opens without the
        // extra; a payload without a uuid key makes getString throw.
        val deviceUid = payload?.takeIf { it.isNotEmpty() }
            ?.let {
                JSONObject(payload).getString("uuid")
            }

        notify(context, message, deviceUid)
    }

}

const val EXTRA_PUSH_DEVICE_UID = "EXTRA_PUSH_DEVICE_UID"

fun notify(
    context: Context,
    message: String?,
    deviceUid: String?) {

    //This way can show several notifications
    val channelId= context.getString(R.string.channel_id)

    val builder = NotificationCompat.Builder(context, channelId)
        .setAutoCancel(true)
        .setSmallIcon(R.mipmap.ic_notification_icon)
        .setColor(ContextCompat.getColor(context, R.color.pushBlue))
        .setContentTitle("Purelane")
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

    val intent = Intent(Actions.ACTION_WELCOME).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deviceUid?.also {
            putExtra(EXTRA_PUSH_DEVICE_UID, deviceUid)
        }
    }

    builder.setContentIntent(
        PendingIntent.getActivity(
            context,
            // A request code of its own gives each push its own pending intent, with its own uid.
            Random.nextInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    )

    val notificationManager = NotificationManagerCompat.from(context)



    // A random id rather than a fixed one makes each push a new notification instead of replacing
    // the last.
    val notificationID = Random.nextInt()
    notificationManager.notify(notificationID, builder.build())

}
