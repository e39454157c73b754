/*
 * Lets view models ask their screen to act without holding a reference to it. The show, hide,
 * finish and popup calls post a UiEvent into one LiveData. observeUiEvents, called from
 * BaseFragment, turns each event into a progress toggle, snackbar, activity finish or popup. The
 * view model's own scope is viewModelScope's context, and services come from the application's
 * Kodein.
 */
package com.zalravex.viewcore.viewmodel

import android.app.Application
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalravex.devicemanager.DeviceManager
import com.zalravex.viewcore.ViewUtils
import com.zalravex.viewcore.dialog.ConfirmationDialogLeftAligned
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * A view model with the app's services, a scope that ends with it, and the UI requests its screen
 * carries out.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KodeinAware, CoroutineScope {
    override val kodein by closestKodein(application)
    /**
     * Reusing viewModelScope's context means every launch in a subclass is cancelled when the view
     * model is cleared.
     */
    override val coroutineContext = viewModelScope.coroutineContext

    protected val deviceManager: DeviceManager by instance()

    sealed class UiEvent {
        data class Progress(val shouldShowProgress: Boolean) : UiEvent()
        data class Message(@StringRes val message: Int, val type: ViewUtils.MessageType) : UiEvent()
        object Finish : UiEvent()
        data class Popup(@StringRes val title: Int, @StringRes val subtitle: Int?, @StringRes val text: Int) : UiEvent()
    }

    private val uiEvents = MutableLiveData<UiEvent?>()

    /**
     * postValue works from any thread but keeps only the latest value until the main thread
     * delivers it. So showProgress followed quickly by showMessage may reach the screen as the
     * message alone.
     */
    fun showProgress() = uiEvents.postValue(UiEvent.Progress(true))

    fun hideProgress() = uiEvents.postValue(UiEvent.Progress(false))

    fun showMessage(@StringRes message: Int, type: ViewUtils.MessageType) = uiEvents.postValue(UiEvent.Message(message, type))

    fun finishActivity() = uiEvents.postValue(UiEvent.Finish)

    fun showPopup(@StringRes title: Int, @StringRes subtitle: Int?, @StringRes text: Int) = uiEvents.postValue(UiEvent.Popup(title, subtitle, text))

    fun observeUiEvents(fragment: Fragment, showProgress: (Boolean) -> Unit) {
        // Observed on viewLifecycleOwner rather than the fragment, so the observer is removed with
        // the view and not doubled when the view is recreated.
        uiEvents.observe(fragment.viewLifecycleOwner) { event ->
            when (event) {
                is UiEvent.Progress -> showProgress(event.shouldShowProgress)
                is UiEvent.Message -> fragment.view?.let { ViewUtils.showSnackbar(it, event.message, event.type) }
                is UiEvent.Finish -> fragment.activity?.finish()
                is UiEvent.Popup -> ConfirmationDialogLeftAligned.newInstance(
                    event.title, event.subtitle, event.text, com.zalravex.viewcore.R.string.close, null, false
                ).show(fragment.childFragmentManager, POPUP_TAG)
                // null is the handled state set below; an observer that attaches later receives it
                // and does nothing.
                null -> return@observe
            }
            // Clearing after handling stops a returning observer, for example after rotation, from
            // replaying the last event. Setting value is allowed here because observers run on the
            // main thread.
            uiEvents.value = null
        }
    }

    companion object {
        const val POPUP_TAG = "popup"
    }
}
