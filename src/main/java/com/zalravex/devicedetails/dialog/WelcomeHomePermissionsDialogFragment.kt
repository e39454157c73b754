/*
 * Inflates dialog_wh_permissions and wires its btnSettings and btnClose buttons; both buttons
 * close the dialog.
 */
package com.zalravex.devicedetails.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalravex.devicedetails.R

/** Tells which permissions welcome home needs; Settings opens the app's system settings. */
class WelcomeHomePermissionsDialogFragment : DialogFragment() {

    /**
     * attachToRoot is false, since the fragment adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_wh_permissions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnSettings).setOnClickListener {
            // The package URI names this app, so Android opens the app's own details screen, where
            // permissions are granted. The dialog is dismissed right after that screen starts.
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            dismiss()
        }
        view.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
    }
}
