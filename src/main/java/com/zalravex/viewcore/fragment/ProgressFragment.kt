/*
 * Lets a screen show or hide its ProgressBlockerView. The view lives in the implementer's property
 * and is dropped by clearProgressFragment.
 */
package com.zalravex.viewcore.fragment

import android.content.Context
import com.zalravex.viewcore.view.ProgressBlockerView
import io.flatcircle.viewhelper.hide
import io.flatcircle.viewhelper.show

/**
 * A screen that covers itself with a progress blocker while it waits.
 */
interface ProgressFragment {
    var progressBlockerView: ProgressBlockerView?

    fun showProgress(context: Context?, shouldShowProgress: Boolean) {
        // Without a context nothing changes; a null view is skipped as well.
        if (context == null) return
        if (shouldShowProgress) progressBlockerView?.show() else progressBlockerView?.hide()
    }

    fun clearProgressFragment() {
        // After this, showProgress does nothing until a new view is assigned.
        progressBlockerView = null
    }
}
