/*
 * Carries the image and background drawable IDs for a settings button and writes both to a Parcel
 * as two Ints, image first.
 */
package com.zalravex.devicedetails.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class SettingsButtonState(
    @DrawableRes val imageResId: Int,
    @DrawableRes val backgroundResId: Int
) : Parcelable {
    /**
     * Reads the two Ints back in the order writeToParcel stores them; swapping either side would
     * exchange the image and the background.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageResId)
        parcel.writeInt(backgroundResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsButtonState> {
        override fun createFromParcel(parcel: Parcel): SettingsButtonState {
            return SettingsButtonState(parcel)
        }

        override fun newArray(size: Int): Array<SettingsButtonState?> {
            return arrayOfNulls(size)
        }
    }

}
