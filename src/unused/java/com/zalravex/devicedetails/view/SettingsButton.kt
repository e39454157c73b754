/*
 * Builds one settings button for a device, with a view model made from the given publisher,
 * settings type and device, and hands clicks and update calls on to that view model. Each state
 * from the view model's LiveData sets the icon and background image. The click listener is set in
 * init and again on each attach, and removed on each detach. The view model state is saved and
 * restored together with the base view state.
 */
package com.zalravex.devicedetails.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.zalravex.core.model.Device
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.viewmodel.DeviceSettingsType
import com.zalravex.devicedetails.viewmodel.SettingsButtonState
import com.zalravex.devicedetails.viewmodel.SettingsButtonViewModel
import com.zalravex.viewcore.viewmodel.MvvmCustomView
import com.zalravex.viewcore.viewmodel.MvvmCustomViewStateWrapper
import io.flatcircle.livedatahelper.observeNonNull
import io.reactivex.subjects.PublishSubject

class SettingsButton(context: Context,
                     actionPublisher: PublishSubject<DeviceSettingsType>,
                     settingsType: DeviceSettingsType,
                     device: Device)
    : ConstraintLayout(context), MvvmCustomView<SettingsButtonState, SettingsButtonViewModel>
{
    override fun getViewModel(): SettingsButtonViewModel
    {
        return viewModel
    }

    /**
     * The view model is declared above the init block, so it is already assigned when init calls
     * attachLifeCycle and sets the click listener.
     */
    private val viewModel: SettingsButtonViewModel = SettingsButtonViewModel(actionPublisher, settingsType, device)

    init {
        LayoutInflater.from(context).inflate(R.layout.settings_button, this, true)
        attachLifeCycle(context)
        findViewById<View>(R.id.viewBackground).setOnClickListener { view ->
            viewModel.onClick()
        }
    }

    fun getSetting(): DeviceSettingsType
    {
        return viewModel.setting
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set again on each attach, since each detach removes it.
        findViewById<View>(R.id.viewBackground).setOnClickListener { viewModel.onClick() }
    }

    override fun onDetachedFromWindow() {
        // The click listener is set in init and on each attach, and it is removed here on detach.
        findViewById<View>(R.id.viewBackground).setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    fun updateSelected(isSelected: Boolean)
    {
        viewModel.updateSelected(isSelected)
    }

    fun update(device: Device, isSelected: Boolean) {
        viewModel.update(device, isSelected)
    }

    /**
     * The view model's state is stored next to the superclass state so that both can be restored.
     */
    override fun onSaveInstanceState(): MvvmCustomViewStateWrapper {
        val state = viewModel.state
        return MvvmCustomViewStateWrapper(super.onSaveInstanceState(), state)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other Parcelable is ignored and the superclass restore is skipped. The cast throws
        // if the wrapped state is not a SettingsButtonState.
        if (state is MvvmCustomViewStateWrapper) {
            viewModel.state = state.state as SettingsButtonState
            super.onRestoreInstanceState(state.superState)
        }
    }

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner)
    {
        // Null values are skipped, and updates stop with the lifecycle owner.
        viewModel.liveData.observeNonNull(lifecycleOwner)
        {
            findViewById<AppCompatImageView>(R.id.imageView).setImageResource(it.imageResId)
            findViewById<View>(R.id.viewBackground).setBackgroundResource(it.backgroundResId)
        }
    }

}
