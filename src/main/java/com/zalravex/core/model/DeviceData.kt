/*
 * Holds a device's fields as the cloud sends them and turns them into the app's DeviceBluePremium
 * model with toDevice. Most fields default to empty, zero or false, so a payload that leaves them
 * out still builds a device. Filter life, latest reading, SKU, tracked location and welcome home
 * stay null when absent. The companion converts temperatures between units.
 */
package com.zalravex.core.model

/**
 * A device as the cloud sends it.
 */
data class DeviceData(
    val uid: String,
    val name: String,
    val modelName: String = "",
    val online: Boolean = false,
    val fanSpeed: Int = 0,
    val filterLife: Int? = null,
    val brightness: Int = 0,
    val mac: String = "",
    val mcuFirmware: String = "",
    val wifiFirmware: String = "",
    val hardware: String = "",
    val timeZone: String = "",
    val serial: String = "",
    val purchaseDate: String = "",
    val dealerName: String = "",
    val dealerCountry: String = "",
    val filterType: String = "",
    val filterTrigger: String = "",
    val isChildLockOn: Boolean = false,
    val isStandByOn: Boolean = false,
    val pm1Ranges: List<Double> = emptyList(),
    val pm10Ranges: List<Double> = emptyList(),
    val pm25Ranges: List<Double> = emptyList(),
    val vocRanges: List<Double> = emptyList(),
    val hchoRanges: List<Double> = emptyList(),
    val latest: IndoorDatapoint? = null,
    val sku: String? = null,
    val trackedLocationId: Int? = null,
    val welcomeHome: WelcomeHomeLocation? = null
) {
    /**
     * Every device made here counts as onboarded. The online flag becomes the ordinal of
     * ConnectivityStatus (ONLINE 0, OFFLINE 1), so reordering that enum changes what these indices
     * mean. The range lists become DoubleArrays.
     */
    fun toDevice() = DeviceBluePremium(
        uid = uid,
        name = name,
        fanSpeed = fanSpeed,
        filterLife = filterLife,
        brightness = brightness,
        hasFinishedOnboarding = true,
        latestSensorDatapoint = latest,
        isChildLockOn = isChildLockOn,
        connectivityStatusIndex = (if (online) ConnectivityStatus.ONLINE else ConnectivityStatus.OFFLINE).ordinal,
        mac = mac,
        mcuFirmware = mcuFirmware,
        wifiFirmware = wifiFirmware,
        hardware = hardware,
        timeZone = timeZone,
        serial = serial,
        purchaseDate = purchaseDate,
        dealerName = dealerName,
        dealerCountry = dealerCountry,
        filterType = filterType,
        filterTrigger = filterTrigger,
        pm1Ranges = pm1Ranges.toDoubleArray(),
        pm10Ranges = pm10Ranges.toDoubleArray(),
        pm25Ranges = pm25Ranges.toDoubleArray(),
        vocRanges = vocRanges.toDoubleArray(),
        hchoRanges = hchoRanges.toDoubleArray(),
        isStandByOn = isStandByOn,
        modelName = modelName,
        sku = sku,
        welcomeHome = welcomeHome,
        trackedLocationId = trackedLocationId,
    )

    companion object {
        // 20 °C gives 20 × 9 / 5 + 32 = 68.0; the input is whole degrees and the result is a
        // Double.
        fun convertCelsiusToFahrenheit(celsius: Int): Double = celsius * 9.0 / 5.0 + 32.0

        // 68.0 °F gives (68 − 32) × 5 / 9 = 20.0.
        fun convertFahrenheitToCelsius(fahrenheit: Double): Double = (fahrenheit - 32.0) * 5.0 / 9.0
    }
}
