/*
 * Shows OnboardingPauseDialog in a host activity and reads its title four times, five seconds
 * apart. This checks that the tips rotate in the string array's order, four of them in the region
 * and three outside it. It also checks that the close button dismisses the dialog.
 */
package com.zalravex.adddevice.dialog

import android.widget.TextView
import com.zalravex.adddevice.R
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingPauseDialogTest {

    /**
     * The first title is read right after the dialog is shown, and each later read follows 5 s of
     * looper time, so four reads cover three rotations.
     */
    private fun titlesShown(inWelcomeHomeRegion: Boolean): Pair<OnboardingPauseDialog, List<String>> {
        val activity = hostActivity()
        val dialog = OnboardingPauseDialog.newInstance(inWelcomeHomeRegion)
        dialog.show(activity.supportFragmentManager, "pause")
        idle()
        val title = dialog.requireDialog().findViewById<TextView>(R.id.title)
        val shown = (0 until 4).map { i ->
            if (i > 0) idle(5_000)
            title.text.toString()
        }
        return dialog to shown
    }

    @Test
    fun inTheWelcomeHomeRegionTheFourTipsCycleEveryFiveSeconds() {
        val (_, shown) = titlesShown(true)
        val all = hostActivity().resources.getStringArray(R.array.onboarding_pause_title).toList()
        // The starting tip is not fixed, so the test finds it and expects the next ones to follow
        // in array order, wrapping at four.
        val start = all.indexOf(shown[0])
        assertEquals((0 until 4).map { all[(start + it) % 4] }, shown)
    }

    @Test
    fun outsideTheRegionThreeTipsCycleWithoutWelcomeHomeAndCloseDismisses() {
        val (dialog, shown) = titlesShown(false)
        val all = hostActivity().resources.getStringArray(R.array.onboarding_pause_title).toList()
        // Outside the region the entry at index 2 is dropped. Four reads over three tips wrap
        // once: starting at 1 they read three[1], three[2], three[0], three[1].
        val three = all - all[2]
        val start = three.indexOf(shown[0])
        assertEquals((0 until 4).map { three[(start + it) % 3] }, shown)

        dialog.requireDialog().findViewById<android.view.View>(R.id.close_button).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }
}
