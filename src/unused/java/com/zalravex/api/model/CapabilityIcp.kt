/*
 * Data class holding a uid and implementing UsesBluetooth and UsesAblCloud.
 */
package com.zalravex.api.model

data class CapabilityIcp(override val uid: String): UsesBluetooth, UsesAblCloud
