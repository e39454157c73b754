/*
 * Re-sends a MutableLiveData's current value, even null, to its observers; setValue needs the main
 * thread.
 */
package com.zalravex.core.util

import androidx.lifecycle.MutableLiveData

/** Emits the current value again, so observers run once more. */
fun <T> MutableLiveData<T>.forceRefresh() {
    value = value
}
