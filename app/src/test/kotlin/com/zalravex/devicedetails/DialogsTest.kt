/*
 * Checks two small dialogs. The welcome-home intro's OK runs the callback passed to its
 * constructor once, while its close icon only dismisses. The Bluetooth enable dialog's OK starts
 * the system's enable request. idle runs pending main-thread work after each show and click, so
 * dialog state is settled before asserting.
 */
package com.zalravex.devicedetails

import android.bluetooth.BluetoothAdapter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.devicedetails.dialog.WelcomeHomeIntroduceDialogFragment
import com.zalravex.viewcore.dialog.BluetoothEnableDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    @Test
    fun welcomeHomeIntroOkProceedsAndCloseOnlyCloses() {
        // Counts callback runs; it must still be 1 after the close path.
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

        // a shown dialog comes back when its activity is recreated
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // After recreate, the fragment manager restores the dialog under its tag, so a
        // WelcomeHomeIntroduceDialogFragment is found on the new activity.
        WelcomeHomeIntroduceDialogFragment { proceeded++ }.show(controller.get().supportFragmentManager, WelcomeHomeIntroduceDialogFragment.TAG)
        idle()
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(WelcomeHomeIntroduceDialogFragment.TAG) is WelcomeHomeIntroduceDialogFragment)
    }

    /** OK asks the system to turn Bluetooth on (Android 13 and later let no app do it itself); without Bluetooth it only closes. */
    @Test
    fun bluetoothDialogOkAsksForTheAdapterAndOnlyClosesWithoutOne() {
        val activity = hostActivity()
        // Each tap shows a fresh dialog under the same tag and expects it to be gone after OK.
        fun tapOk() {
            val dialog = BluetoothEnableDialogFragment.newInstance()
            dialog.show(activity.supportFragmentManager, BluetoothEnableDialogFragment.TAG)
            idle()
            dialog.requireDialog().findViewById<View>(com.zalravex.viewcore.R.id.ok_view).performClick()
            idle()
            assertFalse(dialog.isAdded)
        }
        tapOk()
        // nextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second tap started.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)

        // With Bluetooth unsupported, OK starts no activity and only dismisses.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        tapOk()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
