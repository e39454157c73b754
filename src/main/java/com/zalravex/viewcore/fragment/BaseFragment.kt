/*
 * Gives each fragment the Kodein injector and connects its view model's UI events once the view
 * exists. Progress events go to the subclass's showProgress; the other events are handled in
 * BaseViewModel.
 */
package com.zalravex.viewcore.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalravex.viewcore.viewmodel.BaseViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

/**
 * A screen that takes its services from the app and shows what its view model asks for.
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment(), KodeinAware {
    override val kodein: Kodein by kodein()

    abstract var viewModel: VM

    abstract fun showProgress(shouldShowProgress: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is read here, so subclasses must assign it before super.onViewCreated runs.
        // Observing through the view lifecycle ends the subscription with the view, and a
        // recreated view subscribes again.
        viewModel.observeUiEvents(this, ::showProgress)
    }
}
