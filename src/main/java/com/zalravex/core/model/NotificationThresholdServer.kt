/*
 * Server form of a threshold, where a null low or high means that bound is absent and product
 * defaults to FOOTBOT.
 */
package com.zalravex.core.model

data class NotificationThresholdServer(
    var low: Double? = null,
    var high: Double? = null,
    val product: String = FOOTBOT,
    var sensor: String? = null
){
    companion object {
        const val FOOTBOT = "footbot"
    }
}
