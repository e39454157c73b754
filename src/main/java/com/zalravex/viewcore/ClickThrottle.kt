/*
 * Adds a setOnClickListener overload that drops repeat taps. The time of the last accepted click
 * lives in the listener's closure, one per call, and is measured on the elapsedRealtime clock.
 */
package com.zalravex.viewcore

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming less than throttleMillis after the last one it ran. */
fun View.setOnClickListener(throttleMillis: Long, onClick: (View) -> Unit) {
    // Starting at -throttleMillis makes now - last at least throttleMillis, so the first click
    // always runs.
    var last = -throttleMillis
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= throttleMillis) {
            last = now
            onClick(it)
        }
    }
}
