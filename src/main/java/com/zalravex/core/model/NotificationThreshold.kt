/*
 * Holds one sensor's alert threshold with optional low and high bounds and converts it to and from
 * NotificationThresholdServer. Server lists come in through fromService, which also looks up each
 * sensor's flag to set enabled. Local values come in through getThreshold. Both choose one of four
 * builders by which bounds are non-null. Bounds are stored as rounded Longs with separate IsSet
 * flags, and toService writes back only the flagged bounds as Doubles.
 */
package com.zalravex.core.model

data class NotificationThreshold(
    val sensor: String?,
    val lowIsSet: Boolean,
    val low: Long,
    val highIsSet: Boolean,
    val high: Long,
    val enabled: Boolean = false
) {

    companion object {
        /**
         * A null config or a null threshold list yields an empty list, and a null flags map leaves
         * every threshold disabled.
         */
        fun fromService(notificationsConfig: NotificationsConfig?): List<NotificationThreshold> {
            val thresholds = notificationsConfig?.thresholds
            val flags = notificationsConfig?.notificationsFlags
            return thresholds?.map { fromService(flags, it) } ?: emptyList()
        }

        private fun fromService(
            flags: Map<String, Boolean>?,
            notificationThreshold: NotificationThresholdServer
        ): NotificationThreshold {
            val high = notificationThreshold.high
            val low = notificationThreshold.low
            // Active only when the sensor's flag maps to exactly true; a missing key or a null map
            // gives false.
            val active = flags?.get(Sensor.fromName(notificationThreshold.sensor).flag) == true

            // Uses the same bound selection as getThreshold. When neither bound is present,
            // emptyVal ignores active, so enabled stays false.
            return if (low != null && high != null) minMaxVal(
                notificationThreshold.sensor,
                low,
                high,
                active
            )
            else if (low != null) minVal(
                notificationThreshold.sensor,
                low,
                active
            )
            else if (high != null) maxVal(
                notificationThreshold.sensor,
                high,
                active
            )
            else emptyVal(notificationThreshold.sensor)
        }

        fun getThreshold(
            sensor: String,
            minValue: Double?,
            maxValue: Double?,
            enabled: Boolean
        ): NotificationThreshold {
            return if (minValue != null && maxValue != null) minMaxVal(
                sensor,
                minValue,
                maxValue,
                enabled
            )
            else if (minValue != null) minVal(sensor, minValue, enabled)
            else if (maxValue != null) maxVal(sensor, maxValue, enabled)
            else emptyVal(sensor)
        }

        /**
         * Math.round rounds half up, so 12.5 becomes 13. The unset bound is stored as 0L, and only
         * its IsSet flag marks it as absent.
         */
        fun minVal(sensor: String?, low: Double, enabled: Boolean): NotificationThreshold {
            return NotificationThreshold(
                sensor = sensor,
                lowIsSet = true,
                low = Math.round(low),
                highIsSet = false,
                high = 0L,
                enabled
            )
        }

        fun maxVal(sensor: String?, high: Double, enabled: Boolean): NotificationThreshold {
            return NotificationThreshold(
                sensor = sensor,
                lowIsSet = false,
                low = 0L,
                highIsSet = true,
                high = Math.round(high),
                enabled
            )
        }

        fun minMaxVal(
            sensor: String?,
            low: Double,
            high: Double,
            enabled: Boolean
        ): NotificationThreshold {
            return NotificationThreshold(
                sensor = sensor,
                lowIsSet = true,
                low = Math.round(low),
                highIsSet = true,
                high = Math.round(high),
                enabled
            )
        }

        fun emptyVal(sensor: String?): NotificationThreshold {
            return NotificationThreshold(
                sensor = sensor,
                lowIsSet = false,
                low = 0L,
                highIsSet = false,
                high = 0L
            )
        }

        fun toService(thresholds: List<NotificationThreshold>): List<NotificationThresholdServer> {
            return thresholds.map { item -> item.toService() }
        }
    }

    /**
     * Unset bounds stay null in the result, so the 0L placeholders never reach the server. For
     * example, low 20 with high unset gives low 20.0 and high null, while product keeps its
     * default.
     */
    fun toService(): NotificationThresholdServer {
        return NotificationThresholdServer().also {
            it.sensor = sensor
            if (lowIsSet) {
                it.low = low.toDouble()
            }
            if (highIsSet) {
                it.high = high.toDouble()
            }
        }
    }

    fun getSensorFlag(): String {
        return Sensor.fromName(sensor).flag
    }

    /**
     * For VOC and PM25 only a high bound counts as a value, so a PM25 threshold with only low set
     * returns false; other sensors accept either bound.
     */
    fun hasValue(): Boolean =
        when (Sensor.fromName(sensor)) {
            Sensor.VOC -> highIsSet
            Sensor.PM25 -> highIsSet
            else -> lowIsSet || highIsSet
        }
}
