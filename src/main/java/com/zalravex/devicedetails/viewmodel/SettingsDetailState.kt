/*
 * Holds one immutable snapshot of visibility flags, resource ids, a slider value and a switch
 * state, and lets Android carry it across a Parcel. writeToParcel flattens the fifteen fields into
 * fifteen ints, and CREATOR rebuilds an instance by reading them back by position, so both sides
 * must keep the same order.
 */
package com.zalravex.devicedetails.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class SettingsDetailState(
    val shouldShowMainImage: Boolean,
    val imageResId: Int,

    val shouldShowAutoOverlay: Boolean,

    val shouldShowLockOverlay: Boolean,
    val lockImageResId: Int,
    val lockTextResId: Int,
    val lockTextColorId: Int,

    val shouldShowSubtitle: Boolean,
    val subtitleResId: Int,

    val shouldShowButton: Boolean,
    val shouldShowLinkList: Boolean,

    val shouldShowOfflineOverlay: Boolean,

    val shouldShowSeekbar: Boolean,
    val sliderValue: Int,

    val automodeSwitchState: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0 because only writeInt is used, and the reader treats
        // any nonzero int as true.
        parcel.writeInt(if (shouldShowMainImage) 1 else 0)
        parcel.writeInt(imageResId)
        parcel.writeInt(if (shouldShowAutoOverlay) 1 else 0)
        parcel.writeInt(if (shouldShowLockOverlay) 1 else 0)
        parcel.writeInt(lockImageResId)
        parcel.writeInt(lockTextResId)
        parcel.writeInt(lockTextColorId)
        parcel.writeInt(if (shouldShowSubtitle) 1 else 0)
        parcel.writeInt(subtitleResId)
        parcel.writeInt(if (shouldShowButton) 1 else 0)
        parcel.writeInt(if (shouldShowLinkList) 1 else 0)
        parcel.writeInt(if (shouldShowOfflineOverlay) 1 else 0)
        parcel.writeInt(if (shouldShowSeekbar) 1 else 0)
        // sliderValue is written as is, with no range check on either side.
        parcel.writeInt(sliderValue)
        parcel.writeInt(if (automodeSwitchState) 1 else 0)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SettingsDetailState> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): SettingsDetailState {
            // Arguments are positional, so a new field needs its read at the same index as its
            // write; one missing read shifts every later value, for example putting imageResId
            // into shouldShowAutoOverlay.
            return SettingsDetailState(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<SettingsDetailState?> {
            return arrayOfNulls(size)
        }
    }
}
