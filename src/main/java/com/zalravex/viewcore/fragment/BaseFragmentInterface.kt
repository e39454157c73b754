/*
 * Implementers supply the view model, the CompositeDisposable for their Rx subscriptions and the
 * progress toggle. Only rootView has a default, null.
 */
package com.zalravex.viewcore.fragment

import android.view.View
import io.reactivex.disposables.CompositeDisposable

/**
 * What every screen of the app has: its view model, its root view and its Rx subscriptions.
 */
interface BaseFragmentInterface<VM> {
    var viewModel: VM
    val rootView: View?
        get() = null
    val rxSubs: CompositeDisposable

    fun showProgress(shouldShowProgress: Boolean)
}
