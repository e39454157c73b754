/*
 * A dialog asks whether to disconnect a tracked location from a device. newInstance stores both
 * under "station" and "device" in the arguments. onCreateView inflates the binding and obtains a
 * DeviceDetailsViewModel. onViewCreated unpacks the arguments and writes the question into the
 * title. onResume wires the disconnect button to the view model, while cancel only dismisses.
 */
package com.zalravex.devicedetails.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.zalravex.core.model.Device
import com.zalravex.core.model.TrackedLocation
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.databinding.DialogfragmentDisconnectLocationBinding
import com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel
import com.zalravex.viewcore.dialog.BaseDialogFragment
import timber.log.Timber

class DisconnectLocationDialogFragment : BaseDialogFragment<DeviceDetailsViewModel>() {

    /**
     * This is assigned in onCreateView from the binding, so it cannot be read before the view is
     * created.
     */
    override lateinit var viewModel: DeviceDetailsViewModel
    private lateinit var viewDataBinding: DialogfragmentDisconnectLocationBinding
    /**
     * Both fields are filled in onViewCreated from the arguments. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assignedLocation: TrackedLocation
    lateinit var device: Device

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached. The rounded background is applied only
        // when an activity is present.
        val dialog = Dialog(context!!)
        activity?.let { activity ->
            dialog.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.rounded_rectangle_white
                )
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = DialogfragmentDisconnectLocationBinding.inflate(inflater, container, false)
        // ViewModelProviders.of(this) scopes the view model to this dialog fragment, not to its
        // activity.
        viewDataBinding.deviceDetailsViewModel = ViewModelProviders.of(this).get(DeviceDetailsViewModel::class.java)
        viewDataBinding.lifecycleOwner = this
        // checkNotNull throws IllegalStateException if the binding holds no view model.
        viewModel = checkNotNull(viewDataBinding.deviceDetailsViewModel)
        viewDataBinding.cancelBtn.setOnClickListener { dismiss() }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones used in newInstance. A missing argument makes
        // checkNotNull throw IllegalStateException.
        assignedLocation = checkNotNull(arguments?.getParcelable<TrackedLocation>("station"))
        device = checkNotNull(arguments?.getParcelable<Device>("device"))
        Timber.d("onViewCreated: viewModel = ${viewModel},  assignedLocation = ${assignedLocation}")
        // For example, a station named Kitchen gives the resource text, a space, "Kitchen", a
        // space and "?".
        viewDataBinding.title.text = String.format("%s %s ?",context?.getString(R.string.disconnect_location_tite), assignedLocation.stationName)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on each resume. It passes null as the second argument and
        // dismisses at once, without waiting for any result.
        viewDataBinding.disconnectButton.setOnClickListener {
            viewModel.disconnectLocationFromDevice(device, null)

            dismiss()
        }
    }

    override fun showProgress(shouldShowProgress: Boolean) {
    }

    companion object {
        const val TAG = "Disconnect_Location_Dialog_Fragment "

        fun newInstance(assignedLocation: TrackedLocation, device: Device): DisconnectLocationDialogFragment {
            val f = DisconnectLocationDialogFragment()
            Bundle().apply {
                putParcelable("station", assignedLocation)
                putParcelable("device", device)
                f.arguments = this
            }
            return f
        }
    }
}
