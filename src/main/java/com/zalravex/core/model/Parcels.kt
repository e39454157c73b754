/*
 * Parcelable models passed between Android components: a device uuid, an indoor sensor reading, a
 * welcome home location and a tracked outdoor location. Each writeToParcel writes its fields in a
 * fixed order, and the matching CREATOR reads them back in that same order, because a Parcel
 * carries no field names. Kotlin evaluates constructor arguments left to right, which keeps the
 * inline reads in step. Adding or moving a field means changing both sides together.
 */
package com.zalravex.core.model

import android.os.Parcel
import android.os.Parcelable

/** The identity the device reports when it is provisioned. */
data class DeviceUuid(val uuid: String) : Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceUuid> {
            // A parcel whose string is null makes the !! throw, so only non-null uuids round-trip.
            override fun createFromParcel(parcel: Parcel) = DeviceUuid(parcel.readString()!!)
            override fun newArray(size: Int): Array<DeviceUuid?> = arrayOfNulls(size)
        }
    }
}

/** One reading of the device's sensors; a null value is a sensor the device lacks. */
data class IndoorDatapoint(
    val timeInMillis: Long,
    val pm1: Double? = null,
    val pm10: Double? = null,
    val pm25: Double? = null,
    val voc: Double? = null,
    val hcho: Double? = null,
    val tmp: Double? = null,
    val hum: Double? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeInMillis)
        // writeValue tags each value, so a null sensor reads back as null. The list order must
        // match the seven reads below and the constructor's parameter order.
        listOf(pm1, pm10, pm25, voc, hcho, tmp, hum).forEach { parcel.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IndoorDatapoint> {
            override fun createFromParcel(parcel: Parcel): IndoorDatapoint {
                val time = parcel.readLong()
                // Exactly seven values follow the time; index 0 is pm1 and index 6 is hum, as
                // written above.
                val values = List(7) { parcel.readValue(Double::class.java.classLoader) as Double? }
                return IndoorDatapoint(time, values[0], values[1], values[2], values[3], values[4], values[5], values[6])
            }

            override fun newArray(size: Int): Array<IndoorDatapoint?> = arrayOfNulls(size)
        }
    }
}

/** Where the device's home is and how far away welcome home starts it. */
data class WelcomeHomeLocation(
    val lat: Double,
    val lng: Double,
    val radius: Int
) : Parcelable {

    /** The radius in metres for each way of travelling home. */
    enum class WelcomeHomeRadius(val value: Int) {
        /**
         * A home saved with a radius outside these four matches no entry when the editor loads it.
         */
        WALK(500),
        BICYCLE(1500),
        CAR(5000),
        COMMUTE(10000)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(radius)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeHomeLocation> {
            override fun createFromParcel(parcel: Parcel) = WelcomeHomeLocation(parcel.readDouble(), parcel.readDouble(), parcel.readInt())
            override fun newArray(size: Int): Array<WelcomeHomeLocation?> = arrayOfNulls(size)
        }
    }
}

/** A saved outdoor location, tracked through its air-quality station. */
data class TrackedLocation(
    val stationId: Int,
    val stationName: String?,
    val city: String?,
    val country: String?,
    val lat: Double,
    val lon: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stationId)
        // writeString accepts null, so the optional names come back as null after the round trip.
        parcel.writeString(stationName)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackedLocation> {
            override fun createFromParcel(parcel: Parcel) = TrackedLocation(
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble()
            )

            override fun newArray(size: Int): Array<TrackedLocation?> = arrayOfNulls(size)
        }
    }
}
