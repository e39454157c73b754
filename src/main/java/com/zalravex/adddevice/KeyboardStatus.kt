/*
 * The two keyboard states that KeyboardManager emits.
 */
package com.zalravex.adddevice

enum class KeyboardStatus {
    OPEN,
    CLOSED
}
