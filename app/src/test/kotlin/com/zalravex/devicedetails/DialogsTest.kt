package com.zalravex.devicedetails

import android.bluetooth.BluetoothAdapter
import android.view.View
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.devicedetails.dialog.WelcomeHomeIntroduceDialogFragment
import com.zalravex.viewcore.dialog.BluetoothEnableDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    @Test
    fun welcomeHomeIntroOkProceedsAndCloseOnlyCloses() {
        var proceeded = 0
        val activity = hostActivity()
        val ok = WelcomeHomeIntroduceDialogFragment { proceeded++ }
        ok.show(activity.supportFragmentManager, WelcomeHomeIntroduceDialogFragment.TAG)
        idle()
        ok.requireView().findViewById<View>(R.id.buttonOk).performClick()
        idle()
        assertEquals(1, proceeded)
        assertFalse(ok.isAdded)

        val close = WelcomeHomeIntroduceDialogFragment { proceeded++ }
        close.show(activity.supportFragmentManager, WelcomeHomeIntroduceDialogFragment.TAG)
        idle()
        close.requireView().findViewById<View>(R.id.imClose).performClick()
        idle()
        assertEquals(1, proceeded)
        assertFalse(close.isAdded)
    }

    @Test
    fun bluetoothDialogOkTurnsTheAdapterOn() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        val activity = hostActivity()
        val dialog = BluetoothEnableDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager, BluetoothEnableDialogFragment.TAG)
        idle()
        dialog.requireDialog().findViewById<View>(com.zalravex.viewcore.R.id.ok_view).performClick()
        idle()
        assertTrue(adapter.isEnabled)
        assertFalse(dialog.isAdded)
    }
}
