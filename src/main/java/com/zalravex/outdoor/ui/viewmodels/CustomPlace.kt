/*
 * Holds a place found by the search and writes it to a Parcel, so SearchActivity can return it as
 * an Intent extra. createFromParcel must read the four fields in the order writeToParcel writes
 * them: name, address, lat, lng.
 */
package com.zalravex.outdoor.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/** A place found by the place search. */
data class CustomPlace(
    val name: String,
    val address: String?,
    val lat: Double,
    val lng: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomPlace> {
            override fun createFromParcel(parcel: Parcel) =
                CustomPlace(parcel.readString()!!, parcel.readString(), parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<CustomPlace?> = arrayOfNulls(size)
        }
    }
}
