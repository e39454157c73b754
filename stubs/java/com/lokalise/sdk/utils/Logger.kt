// Stand-in for the Lokalise SDK's logger (not served): debug lines to logcat.
package com.lokalise.sdk.utils

import android.util.Log

enum class LogType { SDK }

object Logger {
    fun printDebug(type: LogType, message: String) {
        Log.d("Lokalise", "$type: $message")
    }
}
