// Stand-in for the flatcircle preferences helper (not served): get/set on SharedPreferences, for the Boolean
// values that the app keeps.
package io.flatcircle.preferenceshelper2

import android.content.SharedPreferences
import kotlin.reflect.KClass

object PreferencesHelper {

    fun <T : Any> set(prefs: SharedPreferences, key: String, value: T, type: KClass<out T> = value::class) {
        when (type) {
            Boolean::class -> prefs.edit().putBoolean(key, value as Boolean).apply()
            else -> throw IllegalArgumentException("Unsupported preference type $type")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(prefs: SharedPreferences, key: String, default: T, type: KClass<T>): T = when (type) {
        Boolean::class -> prefs.getBoolean(key, default as Boolean)
        else -> throw IllegalArgumentException("Unsupported preference type $type")
    } as T
}
