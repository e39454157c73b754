/*
 * Holds what a device list row's summary area should show: whether to show anything, a text value
 * with a string resource for its label, a VOC flag, and an image resource. It can be passed
 * through a Parcel, with booleans stored as 1 or 0 ints.
 */
package com.zalravex.viewcore.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class DeviceListSummaryViewState(
    val shouldShowAnything: Boolean,
    val value: String = "",
    val typeResId: Int = -1,
    val shouldShowVoc: Boolean = false,
    val shouldShowImage: Boolean = false,
    @DrawableRes val imageResId: Int = -1
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceListSummaryViewState> {
        override fun createFromParcel(parcel: Parcel): DeviceListSummaryViewState {
            return DeviceListSummaryViewState(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeviceListSummaryViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (shouldShowAnything) 1 else 0)
        parcel.writeString(value)
        parcel.writeInt(typeResId)
        parcel.writeInt(if (shouldShowVoc) 1 else 0)
        parcel.writeInt(if (shouldShowImage) 1 else 0)
        parcel.writeInt(imageResId)
    }

}
