/*
 * Drives the legacy manual add-device fragments for each model type and checks their subtitle,
 * their image and where the Next button sends the flow. Fragments are swapped into one host
 * activity. The view model is taken from that activity, so the fragments and the test share the
 * same currentScreen. Next on step one must move the flow to ResetDevice, and Next on reset must
 * move it to ManualConfig. An unknown type yields no view, and Next on the success screen finishes
 * the activity.
 */
package com.zalravex.blueairandroid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zalravex.adddevice.R
import com.zalravex.adddevice.viewmodel.AddDeviceScreen
import com.zalravex.adddevice.viewmodel.AddDeviceViewModel
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.blueairandroid.ui.fragment.legacy.AddDeviceManualStepOneFragment
import com.zalravex.blueairandroid.ui.fragment.legacy.AddDeviceResetDeviceFragment
import com.zalravex.blueairandroid.ui.fragment.legacy.AddDeviceSuccessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyAddDeviceFragmentsTest {

    /**
     * Replace plus commitNow leaves only this fragment in the content area, with its view built
     * before the helper returns it.
     */
    private fun AppCompatActivity.show(fragment: Fragment) = fragment.also {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
    }

    private fun Fragment.subtitle() = requireView().findViewById<TextView>(R.id.textAddDeviceSubtitle).text.toString()
    private fun Fragment.image() = requireView().findViewById<ImageView>(R.id.imageAuto).drawable
    private fun Fragment.next() = requireView().findViewById<View>(R.id.buttonNext).performClick()

    @Test
    fun eachModelShowsItsImageAndSubtitleAndNextDrivesTheAddService() {
        val activity = hostActivity()
        // ViewModelProvider(activity) returns the activity-scoped instance, the one the fragments
        // must update when Next is clicked.
        val flow = ViewModelProvider(activity).get(AddDeviceViewModel::class.java)
        // model types 2 and 3 take one branch: 2 stands for both
        val manual = mapOf(1 to R.string.aware_manual_subtitle, 2 to R.string.sense_manual_subtitle)
        val reset = mapOf(1 to R.string.aware_reset_turn_around, 2 to R.string.sense_reset_turn_around)
        // Only type 2 has a static image; type 1 shows an animated vector, so its check is a type
        // test rather than a resource id.
        val image = mapOf(2 to R.drawable.device_sense_step2)
        for (type in 1..2) {
            val stepOne = activity.show(AddDeviceManualStepOneFragment.newInstance(type))
            assertEquals(activity.getString(manual.getValue(type)), stepOne.subtitle())
            if (type == 1) assertTrue(stepOne.image() is AnimatedVectorDrawableCompat)
            else assertEquals(image[type], shadowOf(stepOne.image()).createdFromResId)
            stepOne.next()
            assertEquals(AddDeviceScreen.ResetDevice, flow.currentScreen.value)

            val resetStep = activity.show(AddDeviceResetDeviceFragment.newInstance(type))
            assertEquals(activity.getString(reset.getValue(type)), resetStep.subtitle())
            if (type == 1) assertTrue(resetStep.image() is AnimatedVectorDrawableCompat)
            else assertEquals(image[type], shadowOf(resetStep.image()).createdFromResId)
            resetStep.next()
            assertEquals(AddDeviceScreen.ManualConfig, flow.currentScreen.value)
        }
    }

    @Test
    fun anUnknownModelInflatesNothingAndSuccessNextEndsTheFlow() {
        val activity = hostActivity()
        // Types outside the known ones (4 for step one, 0 for reset) make the fragment return no
        // view, so view stays null after the commit.
        assertNull(activity.show(AddDeviceManualStepOneFragment.newInstance(4)).view)
        assertNull(activity.show(AddDeviceResetDeviceFragment.newInstance(0)).view)

        activity.show(AddDeviceSuccessFragment.newInstance(3)).next()
        // idle runs pending main-thread work before isFinishing is read.
        idle()
        assertTrue(activity.isFinishing)
    }
}
