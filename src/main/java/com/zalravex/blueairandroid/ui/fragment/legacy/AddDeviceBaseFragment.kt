/*
 * Base for the older-model add-device screens. onAttach takes AddDeviceViewModel from the
 * activity's ViewModelProvider, so every screen of one activity shares the same flow state.
 * addService is then created lazily on that model. Interface calls that are not overridden are
 * delegated to an AddDeviceFragment instance.
 */
package com.zalravex.blueairandroid.ui.fragment.legacy

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.zalravex.adddevice.fragment.AddDeviceFragment
import com.zalravex.adddevice.viewmodel.AddDeviceViewModel
import com.zalravex.blueairandroid.service.LegacyAddService
import com.zalravex.viewcore.fragment.BaseFragment
import com.zalravex.viewcore.fragment.BaseFragmentInterface
import com.zalravex.viewcore.fragment.ProgressFragment
import com.zalravex.viewcore.view.ProgressBlockerView

/**
 * A legacy add-device screen for the model type in its arguments (1 = Aware, 2 = Sense, 3 = Classic),
 * sharing the activity's add-device flow.
 */
abstract class AddDeviceBaseFragment : BaseFragment<AddDeviceViewModel>(), ProgressFragment,
    BaseFragmentInterface<AddDeviceViewModel> by AddDeviceFragment() {
    override var progressBlockerView: ProgressBlockerView? = null

    /**
     * requireArguments throws if the fragment has no arguments, and a missing key gives 0.
     */
    protected val deviceModelType: Int
        get() = requireArguments().getInt("deviceModelType")

    /**
     * Lazy because viewModel is only assigned in onAttach, so the service must not be created
     * before then.
     */
    protected val addService by lazy { LegacyAddService(viewModel) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireActivity()).get(AddDeviceViewModel::class.java)
    }

    override fun showProgress(shouldShowProgress: Boolean) {
        showProgress(context, shouldShowProgress)
    }

    /** Ends the flow's loading, which every add-device screen shows through its view model. */
    fun hideLoading() = viewModel.hideProgress()
}
