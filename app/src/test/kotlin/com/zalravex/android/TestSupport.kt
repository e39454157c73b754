/*
 * Shared Robolectric helpers: a plain AppCompatActivity host, a reset of the view-model factory's
 * cached Application, looper idling with or without moving the clock, and a Timber tree that
 * records the messages logged under one tag. hostActivity and the activity tests call
 * forgetEarlierApplication before building an activity so the factory binds to the current test's
 * Application.
 */
package com.zalravex.android

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration

/** An activity of the app's theme to host the fragments and dialogs under test. */
fun hostActivity(): AppCompatActivity {
    forgetEarlierApplication()
    // setup() takes the activity through create, start and resume, so fragments added to it are
    // created at once.
    return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
}

/**
 * The view-model factory keeps the first Application it was given in a static field; each test
 * has an Application of its own.
 */
fun forgetEarlierApplication() {
    // Writing null into the static field makes the factory build a new instance on its next use.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}

fun idle(millis: Long = 0) {
    // Zero runs only the tasks already due; any other value moves the clock by that much and runs
    // every task falling due on the way.
    if (millis == 0L) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Records what the app logs through Timber under one tag. */
class LogRecorder(private val tag: String) : Timber.Tree() {
    val messages = mutableListOf<String>()
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only the exact tag counts; untagged messages (null tag) are ignored.
        if (tag == this.tag) messages.add(message)
    }

    /**
     * Returns the recorder itself so it can be planted where it is declared.
     */
    fun plant() = apply { Timber.plant(this) }
    fun uproot() = Timber.uproot(this)
}
