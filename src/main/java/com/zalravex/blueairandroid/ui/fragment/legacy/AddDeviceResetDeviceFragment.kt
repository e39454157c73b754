/*
 * Shows the reset-device step of the add-device flow for model types 1 to 3 and, when Next is
 * tapped, asks addService to start manual configuration. It follows the same pattern as the manual
 * step: one shared reset layout is inflated for all three types, then onViewCreated sets a
 * per-type image and, for types 1 and 2, a per-type subtitle.
 */
package com.zalravex.blueairandroid.ui.fragment.legacy

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zalravex.adddevice.R
import com.google.android.material.button.MaterialButton

class AddDeviceResetDeviceFragment : AddDeviceBaseFragment() {
    companion object {

        /**
         * Stores the model type in the arguments under "deviceModelType", and no other argument is
         * set.
         */
        fun newInstance(deviceModelType: Int): AddDeviceResetDeviceFragment {
            val fragment = AddDeviceResetDeviceFragment()

            val args = Bundle()
            args.putInt("deviceModelType", deviceModelType)
            fragment.arguments = args

            return fragment
        }
    }

    override val rootView: ConstraintLayout
        get() = requireView().findViewById(R.id.rootLayout)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1 = Aware, 2 = Sense, 3 = Classic
        return when (deviceModelType) {
            // Every supported type uses the same layout. Any other value yields null, so no view
            // exists and onViewCreated is skipped.
            1, 2, 3 -> {
                inflater.inflate(R.layout.fragment_add_device_reset_classic, container, false)
            }
            else -> {
                null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (deviceModelType) {
            2 -> {
                requireView().findViewById<ImageView>(R.id.imageAuto).setImageDrawable(resources.getDrawable(R.drawable.device_sense_step2))
                requireView().findViewById<TextView>(R.id.textAddDeviceSubtitle).setText(R.string.sense_reset_turn_around)
            }

            1 -> {
                // Type 1 gets the blue variant of the rotating animation. context!! requires the
                // fragment to be attached, and a null result from create leaves the image cleared.
                val avdBlue = AnimatedVectorDrawableCompat.create(context!!, R.drawable.device_aware_rotate_and_flash_blue)
                requireView().findViewById<ImageView>(R.id.imageAuto).setImageDrawable(avdBlue)
                avdBlue?.start()
                if (avdBlue != null) {
                    // Restart the animation whenever it ends so it loops
                    avdBlue.registerAnimationCallback(object :
                        Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            avdBlue.start()
                        }
                    })
                }
                requireView().findViewById<TextView>(R.id.textAddDeviceSubtitle).setText(R.string.aware_reset_turn_around)
            }

            // Only the image changes here, so type 3 shows whatever subtitle the shared layout
            // defines.
            3 -> {
                requireView().findViewById<ImageView>(R.id.imageAuto).setImageDrawable(resources.getDrawable(R.drawable.device_classic_step2))
            }
        }

        // Guards the listener with the same 1 to 3 range that onCreateView uses to inflate the
        // layout.
        if (deviceModelType == 1 || deviceModelType == 2 || deviceModelType == 3) {
            requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
                addService.startManualConfig()
            }
        }
    }
}
