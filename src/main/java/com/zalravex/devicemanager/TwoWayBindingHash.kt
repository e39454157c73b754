/*
 * Key pairing a device id and field code with a value's hash.
 */
package com.zalravex.devicemanager

data class TwoWayBindingHash(val deviceId: String, val deviceFieldCode: Int, val valueHashCode: Int)
