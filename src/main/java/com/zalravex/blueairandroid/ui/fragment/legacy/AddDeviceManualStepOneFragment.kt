/*
 * Shows the manual add-device step for three device model types and, when the user taps Next,
 * reports to addService that the manual step is complete. A factory puts the type into the
 * fragment arguments. onCreateView inflates one shared layout for types 1 to 3, and onViewCreated
 * then sets that type's image and subtitle, with type 1 getting a looping animated drawable.
 * rootView reads from the inflated view, so it only works after onCreateView has returned a view.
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

class AddDeviceManualStepOneFragment : AddDeviceBaseFragment() {
    companion object {
        /**
         * Builds the fragment with the model type saved in its arguments Bundle under
         * "deviceModelType", so the value is kept when the system recreates the fragment.
         */
        fun newInstance(deviceModelType: Int): AddDeviceManualStepOneFragment {
            val fragment = AddDeviceManualStepOneFragment()
            val args = Bundle()
            args.putInt("deviceModelType", deviceModelType)
            fragment.arguments = args
            return fragment
        }

        private val LOG_TAG: String =
            AddDeviceManualStepOneFragment::class.java.simpleName
    }

    /**
     * Looked up through requireView() on each access, so it throws while the fragment has no view,
     * which includes unsupported model types.
     */
    override val rootView: ConstraintLayout
        get() = requireView().findViewById(R.id.rootLayout)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stays null for any type outside 1 to 3, so the fragment then has no view and the
        // framework does not call onViewCreated.
        var view: View? = null
        // 1 = Aware, 2 = Sense, 3 = Classic
        when (deviceModelType) {
            1, 2, 3 -> view =
                    inflater.inflate(R.layout.fragment_add_device_manual_step_one_classic, container, false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (deviceModelType) {
            2 -> {
                requireView().findViewById<ImageView>(R.id.imageAuto).setImageDrawable(resources.getDrawable(R.drawable.device_sense_step2))
                requireView().findViewById<TextView>(R.id.textAddDeviceSubtitle).setText(R.string.sense_manual_subtitle)
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.textAddDeviceSubtitle).setText(R.string.aware_manual_subtitle)
                // context!! throws if the fragment is not attached. create may return null, which
                // clears the image and is why start and the callback are guarded.
                val avd = AnimatedVectorDrawableCompat.create(context!!, R.drawable.device_aware_rotate_and_flash_orange)
                requireView().findViewById<ImageView>(R.id.imageAuto).setImageDrawable(avd)
                avd?.start()
                if (avd != null) {
                    // Restart the animation whenever it ends so it loops
                    avd.registerAnimationCallback(object :
                        Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            avd.start()
                        }
                    })
                }
            }

            3 -> {
                requireView().findViewById<ImageView>(R.id.imageAuto).setImageDrawable(resources.getDrawable(R.drawable.device_classic_step2))
                requireView().findViewById<TextView>(R.id.textAddDeviceSubtitle).setText(R.string.classic_manual_subtitle)
            }
        }

        // Uses the same range as onCreateView, so the listener is set only when the layout holding
        // buttonNext was inflated.
        if (deviceModelType == 1 || deviceModelType == 2 || deviceModelType == 3) {
            requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
                addService.manualStepCompleted()
            }
        }
    }
}
