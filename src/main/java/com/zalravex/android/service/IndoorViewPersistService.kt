/*
 * Persists two one-time hint flags in the unsecured preference store and resets them when the user
 * logs out. Each flag is read from its own key once at construction, defaulting to false, and
 * written back by its observer when it changes.
 */
package com.zalravex.android.service

import com.zalravex.auth.LogOutable
import com.zalravex.core.service.UnsecurePrefs
import io.flatcircle.preferenceshelper2.PreferencesHelper
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IndoorViewPersistService(prefs: UnsecurePrefs): LogOutable {

    // Backed by the preference store; written back only when the value changes
    var hasSeenSwipeHint: Boolean by object : ObservableProperty<Boolean>(
        PreferencesHelper.get(prefs.backend, "has_seen_swipe_hint", false, Boolean::class)
    ) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue != oldValue) {
                PreferencesHelper.set(prefs.backend, "has_seen_swipe_hint", newValue, Boolean::class)
            }
        }
    }

    /**
     * Same pattern as hasSeenSwipeHint, under its own key.
     */
    var hasSeenProductPage: Boolean by object : ObservableProperty<Boolean>(
        PreferencesHelper.get(prefs.backend, "has_seen_product_page", false, Boolean::class)
    ) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue != oldValue) {
                PreferencesHelper.set(prefs.backend, "has_seen_product_page", newValue, Boolean::class)
            }
        }
    }


    /**
     * Resets both flags.
     */
    private fun clearHasSeenFlags() {
        // A flag that is already false triggers no preference write, because afterChange skips
        // equal values.
        hasSeenSwipeHint = false
        hasSeenProductPage = false
    }

    override fun logOut() {
        clearHasSeenFlags()
    }
}
