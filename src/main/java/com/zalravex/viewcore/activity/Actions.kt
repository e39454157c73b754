package com.zalravex.viewcore.activity

import android.content.Context
import android.content.Intent

/**
 * Intents that open the app's screens.
 */
object Actions {
    const val ACTION_WELCOME = "zalravex.action.welcome"

    /** The welcome (start) screen, on top of a cleared task. */
    fun openWelcomeIntent(context: Context): Intent =
        Intent(ACTION_WELCOME).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
}
