/*
 * Immutable, parcelable snapshot of everything one sensor button draws: resource ids, visibility
 * flags, the value text and styling.
 */
package com.zalravex.devicedetails.viewmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SensorButtonState(
    val topStripeColorResId: Int,
    val imageVisibile: Boolean,
    val imageResId: Int,
    val typeTextVisible: Boolean,
    val typeTextResId: Int,
    val value: String,
    val backgroundResId: Int,
    val textColorRes: Int,
    val textShouldBold: Boolean
):Parcelable
