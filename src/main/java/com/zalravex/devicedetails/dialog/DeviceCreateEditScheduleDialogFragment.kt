/*
 * Builds an accessibility delegate for a TextView that opens a time picker. Screen readers
 * announce the view as a button with a click action labelled as showing the picker. They read a
 * description made by putting the view's current text into a given string pattern.
 */
package com.zalravex.devicedetails.dialog

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.zalravex.graph.R

/**
 * The pattern resource must take exactly one format argument, the view's text.
 */
private fun createTimePickerShowAccessibilityDelegate(@StringRes contentDescriptionPatternResourceId: Int) = object : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        with(host.resources) {
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    getString(R.string.show_time_picker_action_description)
                )
            )
            info.roleDescription = getString(com.zalravex.devicedetails.R.string.button_role)
            // The cast throws ClassCastException if the delegate is attached to a view that is not
            // a TextView. The text is read each time node info is built, so the description
            // follows text changes.
            info.contentDescription = getString(contentDescriptionPatternResourceId, (host as TextView).text)
        }
    }
}
