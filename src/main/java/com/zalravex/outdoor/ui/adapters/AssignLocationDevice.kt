/*
 * Carries one device's uid, name and optional tracked location id through a Parcel, so the dialog
 * can pass its device list in the arguments Bundle and rebuild it later.
 */
package com.zalravex.outdoor.ui.adapters

import android.os.Parcel
import android.os.Parcelable

/** Device entry shown in the assign-location list. */
data class AssignLocationDevice(
    val deviceUid: String,
    val name: String,
    val trackedLocationId: Int?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; the third int is a
     * presence flag, and the id follows only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { x: Int -> if (x == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceUid)
        parcel.writeString(name)
        // presence flag followed by the value
        if (trackedLocationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trackedLocationId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssignLocationDevice> {
            override fun createFromParcel(parcel: Parcel): AssignLocationDevice {
                return AssignLocationDevice(parcel)
            }

            override fun newArray(size: Int): Array<AssignLocationDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
