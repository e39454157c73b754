/*
 * Info dialog built on the shared confirmation dialog, with its text aligned to the start.
 * newInstance passes the info title, the info text and the close string to withArguments.
 */
package com.zalravex.android.dialog

import android.view.Gravity
import com.zalravex.android.R
import com.zalravex.viewcore.dialog.ConfirmationDialog

/** What the air-quality index and its bands mean. */
class AqiIndexInfoDialogFragment : ConfirmationDialog(Gravity.START) {
    companion object {
        fun newInstance() = AqiIndexInfoDialogFragment().withArguments(
            R.string.aqi_info_title, null, R.string.aqi_info_text, R.string.close, null, false
        )
    }
}
