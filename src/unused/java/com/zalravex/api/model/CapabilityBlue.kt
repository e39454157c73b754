/*
 * Data class holding a uid and implementing UsesWifi and UsesBlueCloud.
 */
package com.zalravex.api.model

data class CapabilityBlue(override val uid: String): UsesWifi, UsesBlueCloud
