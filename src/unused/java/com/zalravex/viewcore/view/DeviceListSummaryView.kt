/*
 * Shows a compact device summary as either an image or a sensor reading, with a separate text for
 * the VOC case. Each constructor inflates the summary layout into this view and then attaches the
 * lifecycle. update hands a Device to the view model, and onStateUpdate draws a
 * DeviceListSummaryViewState by toggling the children's visibility and filling in their content.
 */
package com.zalravex.viewcore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.zalravex.core.model.Device
import com.zalravex.viewcore.R
import com.zalravex.viewcore.viewmodel.CustomConstraintLayout
import com.zalravex.viewcore.viewmodel.DeviceListSummaryViewModel
import com.zalravex.viewcore.viewmodel.DeviceListSummaryViewState

import io.flatcircle.viewhelper.show

class DeviceListSummaryView : CustomConstraintLayout<DeviceListSummaryViewState, DeviceListSummaryViewModel> {
    /**
     * Each view instance owns its own view model, which getViewModel returns.
     */
    private val viewModel = DeviceListSummaryViewModel()

    /**
     * All three constructors repeat the same inflate-then-attach steps, so a change to one belongs
     * in each.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.summary_block_view, this, true)
        attachLifeCycle(getContext())
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        LayoutInflater.from(getContext()).inflate(R.layout.summary_block_view, this, true)
        attachLifeCycle(getContext())
    }

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrSet,
        defStyleAttr,
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.summary_block_view, this, true)
        attachLifeCycle(getContext())
    }

    override fun getViewModel(): DeviceListSummaryViewModel = viewModel

    /**
     * When shouldShowAnything is false, the whole view is hidden and the children are left as they
     * were. Otherwise, a first pass splits the image from the three texts by shouldShowImage. In
     * the text case, a second pass narrows them by shouldShowVoc. For example, shouldShowImage
     * false and shouldShowVoc true leaves only vocTextview visible.
     */
    override fun onStateUpdate(state: DeviceListSummaryViewState) {
        this.show(state.shouldShowAnything)
        if (!state.shouldShowAnything) return

        this.findViewById<AppCompatImageView>(R.id.imageView).show(state.shouldShowImage)
        this.findViewById<AppCompatTextView>(R.id.sensorValueTextView)
            .show(!state.shouldShowImage)
        this.findViewById<AppCompatTextView>(R.id.sensorTypeTextView)
            .show(!state.shouldShowImage)
        this.findViewById<AppCompatTextView>(R.id.vocTextview)
            .show(!state.shouldShowImage)

        if (state.shouldShowImage) {
            this.findViewById<AppCompatImageView>(R.id.imageView)
                .setImageResource(state.imageResId)
        } else {
            this.findViewById<AppCompatTextView>(R.id.sensorValueTextView)
                .show(!state.shouldShowVoc)
            this.findViewById<AppCompatTextView>(R.id.sensorTypeTextView)
                .show(!state.shouldShowVoc)
            this.findViewById<AppCompatTextView>(R.id.vocTextview)
                .show(state.shouldShowVoc)

            // The value and type label are written even when the VOC text is the one shown.
            this.findViewById<AppCompatTextView>(R.id.sensorValueTextView).text = state.value
            this.findViewById<AppCompatTextView>(R.id.sensorTypeTextView).setText(state.typeResId)
        }
    }

    fun update(device: Device) {
        getViewModel().update(device)
    }
}
