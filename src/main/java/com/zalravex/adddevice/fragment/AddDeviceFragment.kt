/*
 * Implements the shared fragment contract; showProgress only forwards to the view model, so
 * progress state lives there.
 */
package com.zalravex.adddevice.fragment

import com.zalravex.adddevice.viewmodel.AddDeviceViewModel
import com.zalravex.viewcore.fragment.BaseFragmentInterface
import io.reactivex.disposables.CompositeDisposable

/**
 * What the add-device screens delegate to: the flow's view model, their Rx subscriptions, and
 * progress asked of the view model.
 */
class AddDeviceFragment : BaseFragmentInterface<AddDeviceViewModel> {
    /**
     * Must be assigned before showProgress runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: AddDeviceViewModel
    override val rxSubs = CompositeDisposable()

    override fun showProgress(shouldShowProgress: Boolean) {
        if (shouldShowProgress) viewModel.showProgress() else viewModel.hideProgress()
    }
}
