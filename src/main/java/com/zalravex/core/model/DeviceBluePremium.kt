/*
 * Holds one device's state as an immutable value (fan, brightness and lock settings, the latest
 * sensor reading, firmware and dealer details, and pollutant range tables) and lets it pass
 * between Android components as a Parcel. writeToParcel flattens every field in one fixed order.
 * The private constructor reads the fields back in that same order, and it is reached through
 * Creator and the static CREATOR field. Nullable nested objects and filterLife travel behind an
 * int presence flag, so both sides must agree on the flags as well as the order.
 */
package com.zalravex.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults describe a device not yet set up: the name shows "Pairing…", onboarding is
 * unfinished, connectivity starts as the ONLINE ordinal and typeIndex is the BluePremium index, so
 * a new instance needs only uid.
 */
data class DeviceBluePremium(
    override val uid: String,
    override val name: String = "Pairing…",
    override val fanSpeed: Int = 0,
    override val filterLife: Int? = null,
    override val brightness: Int = 0,
    override val autoModeText: String = "",
    override val info: String? = null,
    override val deviceUuid: DeviceUuid? = null,
    override val hasFinishedOnboarding: Boolean = false,
    override val latestSensorDatapoint: IndoorDatapoint? = null,
    override val lastSelectedSensorTypeIndex: Int = 0,
    override val isChildLockOn: Boolean = false,
    override val connectivityStatusIndex: Int = ConnectivityStatus.ONLINE.ordinal,
    override val lastConnectivityInMillis: Long = 0,
    override val mac: String = "",
    override val mcuFirmware: String = "",
    override val wifiFirmware: String = "",
    override val hardware: String = "",
    override val timeZone: String = "",
    override val serial: String = "",
    override val purchaseDate: String = "",
    override val dealerName: String = "",
    override val dealerCountry: String = "",
    override val filterType: String = "",
    override val filterTrigger: String = "",
    override val pm1Ranges: DoubleArray = doubleArrayOf(),
    override val pm10Ranges: DoubleArray = doubleArrayOf(),
    override val pm25Ranges: DoubleArray = doubleArrayOf(),
    override val vocRanges: DoubleArray = doubleArrayOf(),
    override val hchoRanges: DoubleArray = doubleArrayOf(),
    override val updateProgress: Int = 0,
    override val isStandByOn: Boolean = false,
    override val isG4NightModeOn: Boolean = false,
    override val g4NightModeFilterTrigger: String = "",
    override val modelName: String = "",
    override val typeIndex: Int = DeviceType.BluePremium.index,
    override val sku: String? = null,
    override val welcomeHome: WelcomeHomeLocation? = null,
    override val trackedLocationId: Int? = null,
) : Device,
    HasFanSpeed,
    HasInfo,
    HasBlueProvisionCalls,
    HasSensorData,
    HasBlueCloudFunctions,
    HasChildLock,
    HasBrightness,
    HasStandBy,
    HasG4NightMode,
    HasScheduling,
    HasSKU,
    HasWelcomeHome {

    // Reads the fields in the order written by writeToParcel; nullable objects are preceded by a presence flag.
    private constructor(parcel: Parcel) : this(
        uid = parcel.readString()!!,
        name = parcel.readString()!!,
        fanSpeed = parcel.readInt(),
        filterLife = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        brightness = parcel.readInt(),
        autoModeText = parcel.readString()!!,
        info = parcel.readString(),
        deviceUuid = parcel.readInt().takeIf { it != 0 }?.let { DeviceUuid.CREATOR.createFromParcel(parcel) },
        hasFinishedOnboarding = parcel.readInt() != 0,
        latestSensorDatapoint = parcel.readInt().takeIf { it != 0 }?.let { IndoorDatapoint.CREATOR.createFromParcel(parcel) },
        lastSelectedSensorTypeIndex = parcel.readInt(),
        isChildLockOn = parcel.readInt() != 0,
        connectivityStatusIndex = parcel.readInt(),
        lastConnectivityInMillis = parcel.readLong(),
        mac = parcel.readString()!!,
        mcuFirmware = parcel.readString()!!,
        wifiFirmware = parcel.readString()!!,
        hardware = parcel.readString()!!,
        timeZone = parcel.readString()!!,
        serial = parcel.readString()!!,
        purchaseDate = parcel.readString()!!,
        dealerName = parcel.readString()!!,
        dealerCountry = parcel.readString()!!,
        filterType = parcel.readString()!!,
        filterTrigger = parcel.readString()!!,
        pm1Ranges = parcel.createDoubleArray()!!,
        pm10Ranges = parcel.createDoubleArray()!!,
        pm25Ranges = parcel.createDoubleArray()!!,
        vocRanges = parcel.createDoubleArray()!!,
        hchoRanges = parcel.createDoubleArray()!!,
        updateProgress = parcel.readInt(),
        isStandByOn = parcel.readInt() != 0,
        isG4NightModeOn = parcel.readInt() != 0,
        g4NightModeFilterTrigger = parcel.readString()!!,
        modelName = parcel.readString()!!,
        typeIndex = parcel.readInt(),
        sku = parcel.readString(),
        welcomeHome = if (parcel.readInt() != 0) WelcomeHomeLocation.CREATOR.createFromParcel(parcel) else null,
        trackedLocationId = parcel.readValue(Int::class.java.classLoader) as Int?,
    )

    // Returns 0 because nothing written here is a file descriptor or other special object that
    // would need the Parcelable content flags.
    override fun describeContents(): Int = 0

    // Any field added, removed or reordered here must change the private constructor in the same
    // place. A mismatch shifts every later read, which gives wrong values or a null-assertion
    // failure on a string.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeInt(fanSpeed)
        // filterLife is written as two ints when present and one int when absent: 80 becomes 1, 80
        // and null becomes 0. The reader reads the second int only after a nonzero flag.
        if (filterLife != null) {
            parcel.writeInt(1)
            parcel.writeInt(filterLife)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(brightness)
        parcel.writeString(autoModeText)
        // info may be null; writeString records the null and readString returns it, so no presence
        // flag is needed.
        parcel.writeString(info)
        if (deviceUuid != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields inline, and the reader rebuilds it with
            // DeviceUuid.CREATOR right after the flag.
            deviceUuid.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (hasFinishedOnboarding) 1 else 0)
        if (latestSensorDatapoint != null) {
            parcel.writeInt(1)
            latestSensorDatapoint.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(lastSelectedSensorTypeIndex)
        parcel.writeInt(if (isChildLockOn) 1 else 0)
        // The status is stored as its enum ordinal, so reordering the ConnectivityStatus constants
        // changes what stored values mean.
        parcel.writeInt(connectivityStatusIndex)
        parcel.writeLong(lastConnectivityInMillis)
        parcel.writeString(mac)
        parcel.writeString(mcuFirmware)
        parcel.writeString(wifiFirmware)
        parcel.writeString(hardware)
        parcel.writeString(timeZone)
        parcel.writeString(serial)
        parcel.writeString(purchaseDate)
        parcel.writeString(dealerName)
        parcel.writeString(dealerCountry)
        parcel.writeString(filterType)
        parcel.writeString(filterTrigger)
        // writeDoubleArray writes the length before the values, and createDoubleArray uses that
        // length to size the array; an empty default array round-trips as length 0.
        parcel.writeDoubleArray(pm1Ranges)
        parcel.writeDoubleArray(pm10Ranges)
        parcel.writeDoubleArray(pm25Ranges)
        parcel.writeDoubleArray(vocRanges)
        parcel.writeDoubleArray(hchoRanges)
        parcel.writeInt(updateProgress)
        parcel.writeInt(if (isStandByOn) 1 else 0)
        parcel.writeInt(if (isG4NightModeOn) 1 else 0)
        parcel.writeString(g4NightModeFilterTrigger)
        parcel.writeString(modelName)
        parcel.writeInt(typeIndex)
        // sku, like info, relies on writeString's null handling instead of a flag.
        parcel.writeString(sku)
        if (welcomeHome != null) {
            parcel.writeInt(1)
            welcomeHome.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // writeValue tags the value with its type, so both null and an Int round-trip, and
        // readValue returns the boxed Int or null.
        parcel.writeValue(trackedLocationId)
    }

    // Builds instances only from a Parcel positioned at the start of data written by
    // writeToParcel.
    class Creator : Parcelable.Creator<DeviceBluePremium> {
        override fun createFromParcel(parcel: Parcel): DeviceBluePremium = DeviceBluePremium(parcel)

        /**
         * Android uses this to size arrays of parcelled devices, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<DeviceBluePremium?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which Android's Parcelable lookup
         * needs; a companion getter alone would not be found.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBluePremium> = Creator()
    }
}
