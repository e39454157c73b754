/*
 * Data class holding a uid and implementing UsesWifi and UsesAblCloud.
 */
package com.zalravex.api.model

data class CapabilityAware(override val uid: String): UsesWifi, UsesAblCloud
