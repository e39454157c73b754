/*
 * Describes a purifier through the base Device contract plus capability interfaces. A model
 * implements only the interfaces it supports, so callers test with is-checks, for example
 * HasChildLock before reading isChildLockOn. Device extends Parcelable, so implementations can
 * travel in bundles. HasSensorData maps each sensor type to its band bounds.
 */
package com.zalravex.core.model

import android.os.Parcelable

/**
 * A purifier of the user's account, as the cloud describes it.
 */
interface Device : Parcelable {
    val uid: String
    val name: String
    val hasFinishedOnboarding: Boolean
    val connectivityStatusIndex: Int
    val lastConnectivityInMillis: Long
    val mac: String
    val mcuFirmware: String
    val wifiFirmware: String
    val hardware: String
    val timeZone: String
    val serial: String
    val purchaseDate: String
    val dealerName: String
    val dealerCountry: String
    val updateProgress: Int
    val modelName: String
    val typeIndex: Int
}

interface HasFanSpeed : Device {
    val fanSpeed: Int
    val filterLife: Int?
    val autoModeText: String
    val filterType: String
    val filterTrigger: String
}

interface HasInfo : Device {
    val info: String?
}

interface HasBlueProvisionCalls : Device {
    val deviceUuid: DeviceUuid?
}

interface HasSensorData : Device {
    val latestSensorDatapoint: IndoorDatapoint?
    val lastSelectedSensorTypeIndex: Int
    /**
     * Each array holds the band bounds of one sensor, and airRatingsFor picks among them.
     */
    val pm1Ranges: DoubleArray
    val pm10Ranges: DoubleArray
    val pm25Ranges: DoubleArray
    val vocRanges: DoubleArray
    val hchoRanges: DoubleArray

    /** The stationId of the saved location the device is assigned to. */
    val trackedLocationId: Int?

    /** The bounds of the air rating bands for one sensor. */
    fun airRatingsFor(sensorType: SensorType): DoubleArray = when (sensorType) {
        // Any other sensor type yields an empty array, so callers must handle having no bands.
        SensorType.PM1 -> pm1Ranges
        SensorType.PM10 -> pm10Ranges
        SensorType.PM25 -> pm25Ranges
        SensorType.VOC -> vocRanges
        SensorType.HCHO -> hchoRanges
        else -> doubleArrayOf()
    }
}

/**
 * Marker interfaces with no members: only their presence on a type matters.
 */
interface HasBlueCloudFunctions : Device

interface HasChildLock : Device {
    val isChildLockOn: Boolean
}

interface HasBrightness : Device {
    val brightness: Int
}

interface HasStandBy : Device {
    val isStandByOn: Boolean
}

interface HasG4NightMode : Device {
    val isG4NightModeOn: Boolean
    val g4NightModeFilterTrigger: String
}

interface HasScheduling : Device

interface HasSKU : Device {
    val sku: String?
}

interface HasWelcomeHome : Device {
    val welcomeHome: WelcomeHomeLocation?
}

/** Devices that can be linked with another device. */
interface HasLinkingCapability : Device {
    fun isLinked(): Boolean
}

/** The ICP purifier, which has no temperature or humidity sensor. */
interface DeviceIcp : HasSensorData
