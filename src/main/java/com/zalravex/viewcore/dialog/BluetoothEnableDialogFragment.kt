package com.zalravex.viewcore.dialog

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.zalravex.viewcore.R

/**
 * Asks the user to turn Bluetooth on. OK turns it on directly, without a system prompt, where the
 * platform still lets an app do so; from Android 13 on it opens the system's prompt instead.
 */
class BluetoothEnableDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "Bluetooth_Dialog"
        fun newInstance() = BluetoothEnableDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewRoot = activity?.layoutInflater?.inflate(R.layout.dialog_enable_bluetooth, null)
        // Throws if the fragment is not attached to a context.
        val dialog = Dialog(context!!)
        viewRoot?.let { dialog.setContentView(it) }
        activity?.let {
            dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.rounded_square_white))
        }
        val cancelView = viewRoot?.findViewById<TextView>(R.id.cannotallow_view)
        cancelView?.setOnClickListener { dismiss() }

        val okView = viewRoot?.findViewById<TextView>(R.id.ok_view)
        okView?.setOnClickListener {
            // Dismisses first so the dialog is closed before the adapter state changes.
            dismiss()
            enableBluetooth()
        }
        dialog.show()
        return dialog
    }

    @Suppress("DEPRECATION")
    private fun enableBluetooth() {
        // Null on a device without Bluetooth: there is nothing to turn on.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            bluetoothAdapter.enable()
        }
    }
}
