// Stand-in for the flatcircle preferences helper (not served): typed get/set on SharedPreferences.
package io.flatcircle.preferenceshelper2

import android.content.SharedPreferences
import kotlin.reflect.KClass

object PreferencesHelper {

    fun <T : Any> set(prefs: SharedPreferences, key: String, value: T, type: KClass<out T> = value::class) {
        prefs.edit().apply {
            when (type) {
                Boolean::class -> putBoolean(key, value as Boolean)
                String::class -> putString(key, value as String)
                Int::class -> putInt(key, value as Int)
                Long::class -> putLong(key, value as Long)
                Float::class -> putFloat(key, value as Float)
                else -> throw IllegalArgumentException("Unsupported preference type $type")
            }
        }.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(prefs: SharedPreferences, key: String, default: T, type: KClass<T>): T = when (type) {
        Boolean::class -> prefs.getBoolean(key, default as Boolean)
        String::class -> prefs.getString(key, default as String)
        Int::class -> prefs.getInt(key, default as Int)
        Long::class -> prefs.getLong(key, default as Long)
        Float::class -> prefs.getFloat(key, default as Float)
        else -> throw IllegalArgumentException("Unsupported preference type $type")
    } as T
}
