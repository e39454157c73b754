/*
 * Gives each screen a Kodein injector found from its context and a main-thread coroutine scope, so
 * coroutines launched on the activity stop with it. Subclasses supply the view model.
 */
package com.zalravex.viewcore.activity

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

/**
 * A screen that takes its services from the app and whose coroutines end with it.
 */
abstract class BaseActivity<VM> : AppCompatActivity(), KodeinAware, CoroutineScope by MainScope() {
    override val kodein: Kodein by closestKodein()

    abstract var viewModel: VM

    override fun onDestroy() {
        super.onDestroy()
        // CoroutineScope.cancel on the MainScope delegate; any launch on this activity after this
        // is cancelled at once.
        cancel()
    }
}
