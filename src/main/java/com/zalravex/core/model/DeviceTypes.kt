/*
 * Enums and a sealed class for device state, plus an extension that picks how a device's filter
 * life is shown from whether the device also has sensor data.
 */
package com.zalravex.core.model

/**
 * Its ordinal is stored as a device's connectivity index, so the order of entries matters.
 */
enum class ConnectivityStatus {
    ONLINE,
    OFFLINE
}

enum class DeviceType(val index: Int) {
    BluePremium(0)
}

enum class SensorType {
    PM1,
    PM10,
    PM25,
    VOC,
    HCHO,
    TMP,
    HUM
}

sealed class FilterLifeTime {
    data class FilterDaysLeft(val filterLife: Int) : FilterLifeTime()
    data class FilterPercentageLeft(val filterLife: Int) : FilterLifeTime()
    object NoFilterInfo : FilterLifeTime()
}

/**
 * Devices with sensors report the filter's life as a percentage, the others as days left.
 */
val HasFanSpeed.filterLifeTime: FilterLifeTime
    get() = filterLife?.let { if (this is HasSensorData) FilterLifeTime.FilterPercentageLeft(it) else FilterLifeTime.FilterDaysLeft(it) }
        ?: FilterLifeTime.NoFilterInfo
