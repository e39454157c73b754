/*
 * Selects which step sequence the troubleshooting dialog shows, passed by ordinal.
 */
package com.zalravex.adddevice.dialog

enum class TroubleshootingType {
    Wifi,
    Bluetooth;
}
