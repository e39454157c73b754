/*
 * Holds one filter product's name, image resource, subscribe and purchase links and type, and
 * makes it Parcelable. writeToParcel and createFromParcel must handle the same five fields in the
 * same order, with the type carried as its enum name.
 */
package com.zalravex.devicedetails.util

import android.os.Parcel
import android.os.Parcelable

import com.zalravex.core.model.DeviceFilterType

data class DeviceFilter(
    val name: String,
    val image: Int,
    val linkSubscribe: String,
    val linkPurchase: String,
    val type: DeviceFilterType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(image)
        parcel.writeString(linkSubscribe)
        parcel.writeString(linkPurchase)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceFilter> {
        override fun createFromParcel(parcel: Parcel): DeviceFilter {
            // The non-null assertions throw on a null string slot, and valueOf throws on an
            // unknown type name.
            return DeviceFilter(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                DeviceFilterType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DeviceFilter?> {
            return arrayOfNulls(size)
        }
    }
}
