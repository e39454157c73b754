/*
 * Lists the troubleshooting screens in display order. Each entry bundles string resource ids for
 * the title, description and positive button, an optional literal step counter, and whether the
 * back button shows.
 */
package com.zalravex.adddevice.dialog

import com.zalravex.adddevice.R

enum class TroubleshootingBt(
    val title: Int,
    val step: String?,
    val description: Int,
    val positiveBtnText: Int,
    val  isBackButtonVisible: Boolean) {

    /**
     * Step0 and StepFinal have no counter, so step is null for them, and Step0 is the only entry
     * that hides the back button.
     */
    Step0(R.string.support_troubleshooting, null, R.string.bt_troubleshooting_0_step, R.string.take_guide, false),
    /**
     * The counters are literal text, so "1/6" through "6/6" must be edited by hand if steps are
     * added or removed.
     */
    Step1(R.string.step, "1/6", R.string.bt_troubleshooting_1_step, R.string.onboarding_help_next_step, true),
    Step2(R.string.step, "2/6", R.string.bt_troubleshooting_2_step,R.string.onboarding_help_next_step, true),
    Step3(R.string.step, "3/6", R.string.bt_troubleshooting_3_step,R.string.onboarding_help_next_step, true),
    Step4(R.string.step, "4/6", R.string.bt_troubleshooting_4_step,R.string.onboarding_help_next_step, true),
    Step5(R.string.step, "5/6", R.string.bt_troubleshooting_5_step,R.string.onboarding_help_next_step, true),
    Step6(R.string.step, "6/6", R.string.bt_troubleshooting_6_step,R.string.onboarding_help_next_step, true),
    StepFinal(R.string.completed, null, R.string.bt_troubleshooting_final_step,R.string.retry_onboarding, true);
}
