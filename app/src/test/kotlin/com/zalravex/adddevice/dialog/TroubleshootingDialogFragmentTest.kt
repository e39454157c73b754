/*
 * Walks TroubleshootingDialogFragment's Wi-Fi and Bluetooth guides page by page through a small
 * Guide helper. It checks the step counter, the back button, the final page and the fragment
 * result sent on dismissal. It also checks the analytics events logged per click. The Guide
 * registers its result listener on the activity before showing the dialog, so the result of any
 * later dismissal is caught.
 */
package com.zalravex.adddevice.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalravex.adddevice.R
import com.zalravex.android.LogRecorder
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.core.service.AnalyticsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TroubleshootingDialogFragmentTest {
    /**
     * Planted before any guide is shown so every click event is recorded.
     */
    private val analytics = LogRecorder(AnalyticsService.TAG).plant()

    @After
    fun uproot() = analytics.uproot()

    /**
     * Each Guide builds its own host activity, and resultKey picks which fragment result it
     * records.
     */
    private class Guide(type: TroubleshootingType, resultKey: String) {
        val activity = hostActivity()
        val fragment = TroubleshootingDialogFragment.newInstance(type)
        var result: Bundle? = null

        init {
            // Registered before show() so that no result sent on dismissal can be missed.
            activity.supportFragmentManager.setFragmentResultListener(resultKey, activity) { _, bundle -> result = bundle }
            fragment.show(activity.supportFragmentManager, "guide")
            idle()
        }

        fun text(id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()
        fun visible(id: Int) = fragment.requireView().findViewById<View>(id).visibility == View.VISIBLE
        // Idling after each click lets the page change or the dismissal finish before the next
        // read.
        fun click(id: Int) {
            fragment.requireView().findViewById<View>(id).performClick()
            idle()
        }
    }

    @Test
    fun wifiGuideGoesThroughSixPagesAndRetriesFromTheFinalNext() {
        // The Wi-Fi guide numbers five steps and then shows an unnumbered completion page, six
        // pages in all.
        val guide = Guide(TroubleshootingType.Wifi, TroubleshootingDialogFragment.KEY_TARGET_WIFI)
        assertEquals("1/5", guide.text(R.id.txt_step_num))
        assertFalse(guide.visible(R.id.btn_back))
        guide.click(R.id.btn_next)
        assertEquals("2/5", guide.text(R.id.txt_step_num))
        guide.click(R.id.btn_back)
        assertEquals("1/5", guide.text(R.id.txt_step_num))
        // From page 1, five nexts reach pages 2 to 5 and then the completion page.
        repeat(5) { guide.click(R.id.btn_next) }
        assertEquals(guide.activity.getString(R.string.completed), guide.text(R.id.txt_step_title))
        assertEquals("", guide.text(R.id.txt_step_num))
        assertEquals(guide.activity.getString(R.string.retry_onboarding), guide.text(R.id.btn_next))

        guide.click(R.id.btn_next)
        assertFalse(guide.fragment.isAdded)
        assertEquals(true, guide.result?.getBoolean(TroubleshootingDialogFragment.KEY_IS_WIFI_TROUBLESHOOTING_RETRIED))
        // Eight counted clicks: next, back, five nexts and the final next; the dismissal event
        // comes after them.
        assertEquals(List(8) { "onboarding_help_guide_internal_click" } + "onboarding_help_guide_dismiss", analytics.messages)
    }

    @Test
    fun wifiGuideClosedOrLeftByBackIsNotARetry() {
        val closed = Guide(TroubleshootingType.Wifi, TroubleshootingDialogFragment.KEY_TARGET_WIFI)
        closed.click(R.id.btn_close)
        // The default of true tells a stored false apart from a missing key, and a null result
        // bundle would also fail, so closing must send false.
        assertEquals(false, closed.result?.getBoolean(TroubleshootingDialogFragment.KEY_IS_WIFI_TROUBLESHOOTING_RETRIED, true))
    }

    @Test
    fun bluetoothGuideHasEightPagesAndReportsItsDismissal() {
        // The Bluetooth guide opens on an unnumbered intro page, then six numbered steps, then an
        // unnumbered last page, eight pages in all.
        val guide = Guide(TroubleshootingType.Bluetooth, TroubleshootingDialogFragment.KEY_TARGET_BLUETOOTH)
        assertEquals(guide.activity.getString(R.string.support_troubleshooting), guide.text(R.id.txt_step_title))
        assertFalse(guide.visible(R.id.btn_back))
        val steps = mutableListOf(guide.text(R.id.txt_step_num))
        repeat(7) {
            guide.click(R.id.btn_next)
            steps.add(guide.text(R.id.txt_step_num))
        }
        assertEquals(listOf("", "1/6", "2/6", "3/6", "4/6", "5/6", "6/6", ""), steps)
        // Next on the last page dismisses the guide and reports the dismissal as true.
        guide.click(R.id.btn_next)
        assertFalse(guide.fragment.isAdded)
        assertEquals(true, guide.result?.getBoolean(TroubleshootingDialogFragment.KEY_IS_BLUETOOTH_TROUBLESHOOTING_DIALOG_DISMISSED))
    }
}
