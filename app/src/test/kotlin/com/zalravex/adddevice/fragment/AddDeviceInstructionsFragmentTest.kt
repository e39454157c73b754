/*
 * Checks that the instructions fragment's next button moves the add-device flow to the
 * ChooseDevice screen. It reads the activity-scoped AddDeviceViewModel, which relies on the
 * fragment using that same instance.
 */
package com.zalravex.adddevice.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zalravex.adddevice.R
import com.zalravex.adddevice.viewmodel.AddDeviceScreen
import com.zalravex.adddevice.viewmodel.AddDeviceViewModel
import com.zalravex.android.hostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddDeviceInstructionsFragmentTest {

    @Test
    fun nextMovesTheSharedFlowToChooseDevice() {
        val activity = hostActivity()
        val fragment = AddDeviceInstructionsFragment()
        // commitNow creates the view synchronously, so requireView() succeeds on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // ViewModelProvider on the activity returns the instance already stored for it, not a new
        // one.
        val flow = ViewModelProvider(activity).get(AddDeviceViewModel::class.java)
        fragment.requireView().findViewById<View>(R.id.buttonNext).performClick()
        assertEquals(AddDeviceScreen.ChooseDevice, flow.currentScreen.value)
    }
}
