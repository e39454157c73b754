/*
 * Shows a step-by-step Wi-Fi or Bluetooth troubleshooting dialog, choosing the type from an
 * ordinal stored in the fragment arguments. The current index lives in `step`. It is restored in
 * onCreate and saved in onSaveInstanceState. Each setup method renders the enum entry at that
 * index and rebinds Next and Back, which change the index and call the same method again to
 * re-render. Every button click logs an analytics event. On dismissal it logs a dismiss event and
 * posts a fragment result under a per-type request key, so callers listen on KEY_TARGET_BLUETOOTH
 * or KEY_TARGET_WIFI.
 */
package com.zalravex.adddevice.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.zalravex.adddevice.databinding.DialogfragmentTroubleshootingBinding
import com.zalravex.core.model.DismissOnboardingHelpGuideEvent
import com.zalravex.core.model.OnboardingHelpGuideInternalClickEvent
import com.zalravex.core.service.AnalyticsService
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class TroubleshootingDialogFragment : DialogFragment(), KodeinAware {

    override val kodein: Kodein by kodein()

    private val analyticsService: AnalyticsService by instance()

    private lateinit var binding: DialogfragmentTroubleshootingBinding

    /**
     * Computed on each access by indexing TroubleshootingType.values() with the stored ordinal, so
     * reordering that enum changes what an existing ordinal means; requireArguments throws if the
     * fragment was built without newInstance.
     */
    private val troubleshootingType: TroubleshootingType
        get() = TroubleshootingType.values()[requireArguments().getInt(KEY_TROUBLESHOOTING_TYPE_ORDINAL)]

    /**
     * Zero-based index into TroubleshootingWifi.values() or TroubleshootingBt.values(); Next adds
     * one, Back subtracts one, and the value survives recreation under KEY_STEP.
     */
    private var step: Int = 0

    /**
     * Becomes true only when Next is pressed on TroubleshootingWifi.StepFinal; closing any other
     * way leaves it false in the result bundle.
     */
    private var isWifiTroubleshootingRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the view is built so the first render shows the step the user was on;
        // with no saved state the dialog starts at the first entry.
        step = savedInstanceState?.getInt(KEY_STEP) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Calculating the minimum height, this way the dialog will maintain the size
        binding = DialogfragmentTroubleshootingBinding.inflate(inflater)
        // The when covers every TroubleshootingType, so adding a type forces a minimum line count
        // to be chosen here.
        binding.txtStepDescription.minLines = when(troubleshootingType) {
            TroubleshootingType.Wifi -> 10
            TroubleshootingType.Bluetooth -> 5
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each setup method renders the entry at `step` and installs handlers that re-render
        // through the same method.
        when(troubleshootingType) {
            TroubleshootingType.Wifi -> setupForWifiTroubleshooting()
            TroubleshootingType.Bluetooth -> setupForBtTroubleshooting()
        }
        // Close logs the same internal click event as Next and Back; dismiss() then triggers
        // onDismiss, which posts the result.
        binding.btnClose.setOnClickListener {
            analyticsService.amplitudeLog(OnboardingHelpGuideInternalClickEvent)
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STEP, step)
    }

    private fun setupForBtTroubleshooting() {
        // Indexing throws for an out-of-range step; Next dismisses on StepFinal instead of
        // incrementing, which keeps the index in bounds provided StepFinal is the last entry.
        val stepEnum = TroubleshootingBt.values()[step]
        binding.txtStepTitle.setText(stepEnum.title)
        binding.txtStepDescription.text = HtmlCompat.fromHtml(getString(stepEnum.description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.txtStepNum.text = stepEnum.step
        binding.btnNext.setText(stepEnum.positiveBtnText)
        binding.btnBack.visibility = if (stepEnum.isBackButtonVisible) View.VISIBLE else View.GONE
        // Handlers are replaced on every render and capture this render's stepEnum, so the
        // comparison uses the step shown when the handler was set.
        binding.btnNext.setOnClickListener {
            analyticsService.amplitudeLog(OnboardingHelpGuideInternalClickEvent)
            if (stepEnum == TroubleshootingBt.StepFinal) {
                dismiss()
            } else {
                step++
                setupForBtTroubleshooting()
            }
        }
        binding.btnBack.setOnClickListener {
            analyticsService.amplitudeLog(OnboardingHelpGuideInternalClickEvent)
            // On the first entry, Back closes the dialog rather than moving to index -1.
            if(step == 0) {
                dismiss()
            } else {
                step--
                setupForBtTroubleshooting()
            }
        }
    }

    /**
     * For example, with step = 4 (Step5, "5/5"), Next sets step to 5 and renders StepFinal, whose
     * Next then marks a retry and dismisses.
     */
    private fun setupForWifiTroubleshooting() {
        val stepEnum = TroubleshootingWifi.values()[step]
        binding.txtStepTitle.setText(stepEnum.title)
        binding.txtStepDescription.text = HtmlCompat.fromHtml(getString(stepEnum.description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.txtStepNum.text = stepEnum.step
        binding.btnBack.visibility = if (stepEnum.isBackButtonVisible) View.VISIBLE else View.GONE
        binding.btnNext.setText(stepEnum.positiveBtnText)
        binding.btnNext.setOnClickListener {
            analyticsService.amplitudeLog(OnboardingHelpGuideInternalClickEvent)
            if (stepEnum == TroubleshootingWifi.StepFinal) {
                // Set before dismiss(), because onDismiss reads it to build the result bundle.
                isWifiTroubleshootingRetried = true
                dismiss()
            } else {
                step++
                setupForWifiTroubleshooting()
            }
        }
        binding.btnBack.setOnClickListener {
            analyticsService.amplitudeLog(OnboardingHelpGuideInternalClickEvent)
            if(step == 0) {
                dismiss()
            } else {
                step--
                setupForWifiTroubleshooting()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists; full width with a transparent window
        // background leaves only the inflated layout's own background visible.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        analyticsService.amplitudeLog(DismissOnboardingHelpGuideEvent)
        // Bluetooth always reports true under its key, while Wi-Fi reports whether the final
        // step's retry button closed the dialog.
        if (troubleshootingType == TroubleshootingType.Bluetooth) {
            setFragmentResult(
                requestKey = KEY_TARGET_BLUETOOTH,
                result = bundleOf(KEY_IS_BLUETOOTH_TROUBLESHOOTING_DIALOG_DISMISSED to true)
            )
        } else {
            setFragmentResult(
                requestKey = KEY_TARGET_WIFI,
                result = bundleOf(KEY_IS_WIFI_TROUBLESHOOTING_RETRIED to isWifiTroubleshootingRetried)
            )
        }

    }

    companion object {

        private const val KEY_STEP = "KEY_STEP"
        private const val KEY_TROUBLESHOOTING_TYPE_ORDINAL = "KEY_TROUBLESHOOTING_TYPE_ORDINAL"

        const val KEY_IS_BLUETOOTH_TROUBLESHOOTING_DIALOG_DISMISSED = "KEY_IS_BLUETOOTH_TROUBLESHOOTING_DIALOG_DISMISSED"
        const val KEY_IS_WIFI_TROUBLESHOOTING_RETRIED = "KEY_IS_WIFI_TROUBLESHOOTING_RETRIED"

        const val KEY_TARGET_BLUETOOTH = "KEY_TARGET_BLUETOOTH"
        const val KEY_TARGET_WIFI = "KEY_TARGET_WIFI"

        /**
         * Stores the type's ordinal rather than the enum itself; troubleshootingType decodes it on
         * each access.
         */
        fun newInstance(
            troubleshootingType: TroubleshootingType,
        ) = TroubleshootingDialogFragment().apply {
            arguments = bundleOf(
                KEY_TROUBLESHOOTING_TYPE_ORDINAL to troubleshootingType.ordinal
            )
        }
    }
}
