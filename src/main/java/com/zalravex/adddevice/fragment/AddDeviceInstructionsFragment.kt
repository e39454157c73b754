/*
 * Shows the add-device instructions screen, and its Next button moves the flow on by setting the
 * shared view model's current screen to ChooseDevice. The view model is taken from the hosting
 * activity, so fragments that get it the same way share one screen state.
 */
package com.zalravex.adddevice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.zalravex.adddevice.databinding.FragmentAddDeviceInstructionsBinding
import com.zalravex.adddevice.viewmodel.AddDeviceScreen
import com.zalravex.adddevice.viewmodel.AddDeviceViewModel
import com.zalravex.viewcore.fragment.BaseFragment
import com.zalravex.viewcore.fragment.BaseFragmentInterface
import com.zalravex.viewcore.fragment.ProgressFragment
import com.zalravex.viewcore.view.ProgressBlockerView

class AddDeviceInstructionsFragment : BaseFragment<AddDeviceViewModel>(), ProgressFragment,
    BaseFragmentInterface<AddDeviceViewModel> by AddDeviceFragment() {
    override var progressBlockerView: ProgressBlockerView? = null

    /**
     * Set only in onCreateView; reading it earlier, as onViewCreated would, throws because it is
     * lateinit.
     */
    private lateinit var viewDataBinding: FragmentAddDeviceInstructionsBinding

    override val rootView: Nothing?
        get() = null

    override fun showProgress(shouldShowProgress: Boolean) {
        // Passes the current context, which is null while the fragment is not attached.
        showProgress(context, shouldShowProgress)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The last argument is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = FragmentAddDeviceInstructionsBinding.inflate(
            inflater,
            container,
            false
        )
        viewModel = ViewModelProvider(requireActivity()).get(AddDeviceViewModel::class.java)

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.buttonNext.setOnClickListener {
            viewModel.currentScreen.value = AddDeviceScreen.ChooseDevice
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearProgressFragment()
    }
}
