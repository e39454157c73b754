/*
 * Callback a host implements to learn that a dialog fragment was dismissed.
 */
package com.zalravex.viewcore.dialog

interface DialogFragmentDismissListener {
    fun onDialogFragmentDismiss()
}
