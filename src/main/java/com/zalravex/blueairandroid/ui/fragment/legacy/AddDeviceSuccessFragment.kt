/*
 * Shows the last screen of a legacy add-device flow. It inflates its layout, clears the loading
 * indicator from the base fragment, and calls addService.successFinished when the next button is
 * tapped. The companion factory stores the device model type in the fragment arguments.
 */
package com.zalravex.blueairandroid.ui.fragment.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalravex.adddevice.R
import com.google.android.material.button.MaterialButton

class AddDeviceSuccessFragment : AddDeviceBaseFragment() {

    /**
     * Uses view!!, so reading this before onCreateView returns or after the view is destroyed
     * throws.
     */
    override val rootView : ConstraintLayout get() = view!!.findViewById(R.id.rootLayout)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_device_success_legacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super.onViewCreated so the base setup has already run.
        hideLoading()

        requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
            addService.successFinished()
        }

    }

    companion object {
        /**
         * The model type goes into arguments rather than a field because the framework keeps
         * arguments when it recreates the fragment.
         */
        fun newInstance(deviceModelType: Int) =
            AddDeviceSuccessFragment().apply {
                arguments = Bundle().apply {
                    putInt("deviceModelType", deviceModelType)
                }
            }
    }


}
