/*
 * Wraps a private SharedPreferences file named "unsecure_prefs" that other classes also read and
 * write through backend.
 */
package com.zalravex.core.service

import android.content.Context
import android.content.SharedPreferences
import com.zalravex.android.R

/**
 * The app's plain (not encrypted) settings.
 */
class UnsecurePrefs(private val context: Context) {
    val backend: SharedPreferences = context.getSharedPreferences("unsecure_prefs", Context.MODE_PRIVATE)

    /**
     * True until a false is stored, so Celsius is the default unit.
     */
    fun isTempCelsius(): Boolean = backend.getBoolean("temp_is_celsius", true)

    /** Where the cloud is; the setting "cloud_base_url" points it elsewhere. */
    val cloudBaseUrl: String
        get() = backend.getString(KEY_CLOUD_BASE_URL, null) ?: context.getString(R.string.cloud_base_url)

    companion object {
        // A URL stored under this key replaces the resource default on the next read of
        // cloudBaseUrl, since the getter reads it each time.
        const val KEY_CLOUD_BASE_URL = "cloud_base_url"
    }
}
