/*
 * Base for dialogs that take services from the nearest Kodein injector. Subclasses supply the view
 * model and their own progress display, and may expose rootView, which is null unless overridden.
 */
package com.zalravex.viewcore.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

/**
 * A dialog that takes its services from the app.
 */
abstract class BaseDialogFragment<VM> : DialogFragment(), KodeinAware {
    override val kodein: Kodein by kodein()

    abstract var viewModel: VM

    open val rootView: View?
        get() = null

    abstract fun showProgress(shouldShowProgress: Boolean = true)
}
