/*
 * Lists the ordered Wi-Fi troubleshooting steps that the dialog renders by index. Each entry
 * supplies a title, a progress label, a description string parsed as HTML, the Next button label
 * and whether Back is shown. The dialog indexes values() with its step counter, so declaration
 * order is display order.
 */
package com.zalravex.adddevice.dialog

import androidx.annotation.StringRes
import com.zalravex.adddevice.R

/**
 * step is null only for StepFinal, which leaves the progress label empty on that screen.
 */
enum class TroubleshootingWifi(
    @StringRes val title: Int,
    val step: String?,
    @StringRes val description: Int,
    @StringRes val positiveBtnText: Int,
    val isBackButtonVisible: Boolean
) {
    /**
     * Back is hidden here because this is index 0, where Back would close the dialog instead.
     */
    Step1(
        title = R.string.step,
        step = "1/5",
        description = R.string.wifi_troubleshooting_step_1,
        positiveBtnText = R.string.onboarding_help_next_step,
        isBackButtonVisible = false
    ),
    Step2(
        title = R.string.step,
        step = "2/5",
        description = R.string.wifi_troubleshooting_step_2,
        positiveBtnText = R.string.onboarding_help_next_step,
        isBackButtonVisible = true
    ),
    Step3(
        title = R.string.step,
        step = "3/5",
        description = R.string.wifi_troubleshooting_step_3,
        positiveBtnText = R.string.onboarding_help_next_step,
        isBackButtonVisible = true
    ),
    Step4(
        title = R.string.step,
        step = "4/5",
        description = R.string.wifi_troubleshooting_step_4,
        positiveBtnText = R.string.onboarding_help_next_step,
        isBackButtonVisible = true
    ),
    Step5(
        title = R.string.step,
        step = "5/5",
        description = R.string.wifi_troubleshooting_step_5,
        positiveBtnText = R.string.onboarding_help_next_step,
        isBackButtonVisible = true
    ),
    /**
     * Kept last: the dialog compares against StepFinal to stop advancing and to record a retry,
     * and its button label asks to retry rather than continue.
     */
    StepFinal(
        title = R.string.completed,
        step = null,
        description = R.string.wifi_troubleshooting_final_step,
        positiveBtnText = R.string.retry_onboarding,
        isBackButtonVisible = true
    );
}
