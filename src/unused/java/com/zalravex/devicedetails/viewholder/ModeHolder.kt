/*
 * Tints a row of fan-speed labels and shows or hides a germ shield section for a device item;
 * concrete holders supply the views through nullable getters, and any view a holder returns as
 * null is simply skipped. Labels are coloured either from a FanSpeedEnum or from a slider progress
 * value, always through one shared five-colour helper. Slider progress is snapped to fixed stops
 * by comparing it with lastProgress, which is the only state the class keeps. lastProgress must
 * hold the previous slider position before a snap is computed, since the sliding direction is read
 * from it.
 */
package com.zalravex.devicedetails.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalravex.core.model.Device
import com.zalravex.core.model.FanSpeedEnum
import com.zalravex.core.model.isG4orB4
import com.zalravex.devicedetails.R
import io.flatcircle.viewhelper.show

abstract class ModeHolder(itemView: View) : DeviceAttributeHolder(itemView) {
    /**
     * Every view getter may return null, so a layout without a given label or control just has
     * that part left untouched.
     */
    abstract fun getFanSpeedSeekBar(): SeekBar?

    abstract fun getIncreaseFanSpeedBtn(): ImageView?

    abstract fun getDecreaseFanSpeedBtn(): ImageView?

    abstract fun getGermShieldRoot(): ConstraintLayout?

    abstract fun getFanSpeed0View(): TextView?

    abstract fun getFanSpeed1View(): TextView?

    abstract fun getFanSpeed2View(): TextView?

    abstract fun getFanSpeed3View(): TextView?

    abstract fun getFanSpeed2Icp(): TextView?

    var lastProgress = 0


    /**
     * Maps the fan speed to the five label colours, in the order label 0, 1, 2, 3, then the Icp
     * label; enum values not listed fall into else and keep whatever colours the labels already
     * have.
     */
    open fun tintFanSpeed(fanSpeedEnum: FanSpeedEnum) {
        when (fanSpeedEnum) {
            FanSpeedEnum.OFF -> updateProgressTextTint(
                R.color.tealblue,
                R.color.smokegray,
                R.color.smokegray,
                R.color.smokegray,
                R.color.smokegray
            )

            // For example FIFTEEN lights labels 0 and 1 and leaves labels 2, 3 and Icp gray.
            FanSpeedEnum.ONE, FanSpeedEnum.ELEVEN, FanSpeedEnum.FIFTEEN, FanSpeedEnum.NINETEEN, FanSpeedEnum.TWENTY_THREE, FanSpeedEnum.TWENTY_SEVEN, FanSpeedEnum.THIRTY_ONE, FanSpeedEnum.THIRTY_FIVE, FanSpeedEnum.THIRTY_NINE, FanSpeedEnum.FORTY_THREE, FanSpeedEnum.FORTY_SEVEN -> updateProgressTextTint(
                R.color.tealblue,
                R.color.tealblue,
                R.color.smokegray,
                R.color.smokegray,
                R.color.smokegray
            )

            // This group lights the Icp label together with labels 0 to 2, while label 3 stays
            // gray.
            FanSpeedEnum.TWO, FanSpeedEnum.FIFTY_ONE, FanSpeedEnum.FIFTY_FIVE, FanSpeedEnum.FIFTY_NINE, FanSpeedEnum.SIXTY_THREE, FanSpeedEnum.SIXTY_SEVEN, FanSpeedEnum.SEVENTY_ONE, FanSpeedEnum.SEVENTY_FIVE, FanSpeedEnum.SEVENTY_NINE, FanSpeedEnum.EIGHTY_THREE, FanSpeedEnum.EIGHTY_SEVEN -> updateProgressTextTint(
                R.color.tealblue,
                R.color.tealblue,
                R.color.tealblue,
                R.color.smokegray,
                R.color.tealblue
            )

            // Only these two values light all five labels.
            FanSpeedEnum.THREE, FanSpeedEnum.NINETY_ONE -> updateProgressTextTint(
                R.color.tealblue,
                R.color.tealblue,
                R.color.tealblue,
                R.color.tealblue,
                R.color.tealblue
            )

            else -> {}
        }
    }

    /**
     * Each colour resource is resolved against the item view's context, and each label is set on
     * its own, so one null view does not stop the others.
     */
    private fun updateProgressTextTint(
        @ColorRes fan0TintRes: Int,
        @ColorRes fan1TintRes: Int,
        @ColorRes fan2TintRes: Int,
        @ColorRes fan3TintRes: Int,
        @ColorRes fan2IcpTintRes: Int
    ) {

        getFanSpeed0View()?.setTextColor(
            ContextCompat.getColor(
                itemView.context, fan0TintRes
            )
        )
        getFanSpeed1View()?.setTextColor(
            ContextCompat.getColor(
                itemView.context, fan1TintRes
            )
        )
        getFanSpeed2View()?.setTextColor(
            ContextCompat.getColor(
                itemView.context, fan2TintRes
            )
        )
        getFanSpeed3View()?.setTextColor(
            ContextCompat.getColor(
                itemView.context, fan3TintRes
            )
        )
        getFanSpeed2Icp()?.setTextColor(
            ContextCompat.getColor(
                itemView.context, fan2IcpTintRes
            )
        )
    }


    /**
     * G4 or B4 devices have two stops: progress 33 or more lights labels 0 and 1, and anything
     * lower lights only label 0. Other devices use three bands; progress 50, for example, lights
     * labels 0 to 2. Progress of exactly 0, 33, 66, or 99 and above matches no band, so the
     * colours are left unchanged.
     */
    private fun tintSnapSteps(device: Device, progress: Int) {
        if (isG4orB4(device)) {
            if (progress >= 33) {
                updateProgressTextTint(
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.smokegray,
                    R.color.smokegray,
                    R.color.smokegray
                )
            } else {
                updateProgressTextTint(
                    R.color.tealblue,
                    R.color.smokegray,
                    R.color.smokegray,
                    R.color.smokegray,
                    R.color.smokegray
                )
            }
        } else {
            if (progress in 1..32) {
                updateProgressTextTint(
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.smokegray,
                    R.color.smokegray,
                    R.color.smokegray
                )
            } else if (progress in 34..65) {
                updateProgressTextTint(
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.smokegray,
                    R.color.smokegray
                )
            } else if (progress in 67..98) {
                updateProgressTextTint(
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.tealblue,
                    R.color.tealblue
                )
            }
        }
    }

    /**
     * The comparison is strict, so an unchanged progress counts as not sliding right and snaps
     * down.
     */
    private fun isSlidingRight(progress: Int): Boolean {
        return lastProgress < progress
    }

    // Snaps the progress to the next step in the sliding direction.
    private fun getProgressAfterSnap(device: Device, progress: Int): Int {

        // G4 or B4 devices only have stops 0 and 33, whatever the progress is.
        if (isG4orB4(device)) {
            if (isSlidingRight(progress)) {
                return 33
            }
            return 0
        } else {
            // With lastProgress 20, progress 25 snaps to 33 and progress 10 snaps to 0. Values
            // already on a stop, or above 98, fall through to 0.
            if (progress in 1..32) {
                if (isSlidingRight(progress)) {
                    return 33
                }
                return 0
            } else if (progress in 34..65) {
                if (isSlidingRight(progress)) {
                    return 66
                }
                return 33
            } else if (progress in 67..98) {
                if (isSlidingRight(progress)) {
                    return 99
                }
                return 66
            }
            return 0
        }
    }


    /**
     * Does nothing when the holder has no germ shield root.
     */
    protected fun updateGermShield(isGermShieldModeOn: Boolean) {
        getGermShieldRoot()?.show(isGermShieldModeOn)
    }
}
