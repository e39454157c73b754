/*
 * Holds the display values for one sensor summary and flattens them into a Parcel so the state can
 * be saved and restored. The secondary constructor, used by CREATOR.createFromParcel, reads the
 * fields in exactly the order writeToParcel writes them. Each Boolean is stored as an Int of 1 or
 * 0.
 */
package com.zalravex.devicedetails.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SensorSummaryState(
    val value: String,
    val shouldShowUnit: Boolean,
    @StringRes val unitResId: Int,
    @StringRes val descriptorResId: Int,
    val shouldShowValueText: Boolean,
    val shouldShowParticles: Boolean,
    @DrawableRes val particleResId: Int,
    val numberParticles: Int
) : Parcelable {
    /**
     * Field order must match writeToParcel. readString()!! throws if the value string was written
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(if (shouldShowUnit) 1 else 0)
        parcel.writeInt(unitResId)
        parcel.writeInt(descriptorResId)
        parcel.writeInt(if (shouldShowValueText) 1 else 0)
        parcel.writeInt(if (shouldShowParticles) 1 else 0)
        parcel.writeInt(particleResId)
        parcel.writeInt(numberParticles)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SensorSummaryState> {
        override fun createFromParcel(parcel: Parcel): SensorSummaryState {
            return SensorSummaryState(parcel)
        }

        override fun newArray(size: Int): Array<SensorSummaryState?> {
            return arrayOfNulls(size)
        }
    }

}
