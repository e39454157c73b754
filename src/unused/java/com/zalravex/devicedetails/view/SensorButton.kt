/*
 * A custom view that shows one sensor reading as a tappable tile. SensorButtonViewModel owns the
 * state, and this view only forwards input and draws. Background clicks go to viewModel.onClick,
 * which holds the PublishSubject passed in. Callers push new device data or selection through
 * update and updateSelected, and each LiveData emission repaints every child view. On save, the
 * view model state is packed with the parent state in MvvmCustomViewStateWrapper, and both are
 * unpacked on restore.
 */
package com.zalravex.devicedetails.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.SensorType
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.viewmodel.SensorButtonState
import com.zalravex.devicedetails.viewmodel.SensorButtonViewModel
import com.zalravex.viewcore.bold
import com.zalravex.viewcore.viewmodel.MvvmCustomView
import com.zalravex.viewcore.viewmodel.MvvmCustomViewStateWrapper

import io.flatcircle.livedatahelper.observeNonNull
import io.flatcircle.viewhelper.show
import io.reactivex.subjects.PublishSubject

class SensorButton (context: Context,
                    actionPublisher: PublishSubject<SensorType>,
                    sensorType: SensorType,
                    device: HasSensorData) : ConstraintLayout(context),
    MvvmCustomView<SensorButtonState, SensorButtonViewModel> {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so viewModel already
     * exists when the init block wires the click listener.
     */
    override val viewModel = SensorButtonViewModel(actionPublisher, sensorType, device)

    init {
        // attachToRoot is true, so the inflated children become children of this layout and the
        // later findViewById calls on this find them.
        LayoutInflater.from(context).inflate(R.layout.sensor_button, this, true)
        this.attachLifeCycle(context)

        this.findViewById<View>(R.id.viewBackground).setOnClickListener {
            viewModel.onClick() }
    }

    fun getSensorType() = viewModel.sensorType

    override fun onDetachedFromWindow() {
        // Removing the listener drops the background view's reference to the lambda that holds
        // viewModel.
        this.findViewById<View>(R.id.viewBackground).setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    fun updateSelected(isSelected: Boolean)  {
        this.viewModel.updateSelected(isSelected)
    }

    fun update(device: HasSensorData,  isSelected: Boolean) {
        this.viewModel.update(device, isSelected)
    }

    override fun onSaveInstanceState(): MvvmCustomViewStateWrapper {
        // Both the parent's state and viewModel.state go into one wrapper, so neither is lost on
        // recreation.
        return MvvmCustomViewStateWrapper(super.onSaveInstanceState(), viewModel.state)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a wrapper produced by onSaveInstanceState is unpacked. The view model state is set
        // first, then the parent's own state is handed to super.
        if (state is MvvmCustomViewStateWrapper) {
            viewModel.state = state.state as SensorButtonState
            super.onRestoreInstanceState(state.superState)
        }
    }

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {
        // Every emission sets every visual property, so each state fully describes the tile. The
        // type and value labels share the same bold flag and text color.
        viewModel.getLiveData().observeNonNull(lifecycleOwner) { sensorButtonState: SensorButtonState ->
            findViewById<View>(R.id.topStripe).setBackgroundResource(sensorButtonState.topStripeColorResId)
            findViewById<AppCompatImageView>(R.id.imageView).setImageResource(sensorButtonState.imageResId)
            findViewById<AppCompatImageView>(R.id.imageView).show(sensorButtonState.imageVisibile)
            findViewById<TextView>(R.id.textViewType).show(sensorButtonState.typeTextVisible)
            findViewById<TextView>(R.id.textViewType).setText(sensorButtonState.typeTextResId)

            findViewById<TextView>(R.id.textViewType).bold(sensorButtonState.textShouldBold)
            // The state holds a color resource ID, not a color, so ContextCompat.getColor resolves
            // it against the current context.
            findViewById<TextView>(R.id.textViewType).setTextColor(ContextCompat.getColor(context, sensorButtonState.textColorRes))
            findViewById<TextView>(R.id.textViewValue).text = sensorButtonState.value

            findViewById<TextView>(R.id.textViewValue).bold(sensorButtonState.textShouldBold)
            findViewById<TextView>(R.id.textViewValue).setTextColor(ContextCompat.getColor(context, sensorButtonState.textColorRes))
            findViewById<View>(R.id.viewBackground).setBackgroundResource(sensorButtonState.backgroundResId)
        }
    }

}
