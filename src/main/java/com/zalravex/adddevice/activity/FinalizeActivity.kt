/*
 * This is the last onboarding screen. It reads the device id and name from the intent and starts
 * three independent jobs. The first shows a pause dialog after five seconds. The other two run on
 * Dispatchers.IO: one commits the device name, and the other calls ensureInitialOnline, whose
 * callback reports analytics and opens the welcome screen.
 */
package com.zalravex.adddevice.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.zalravex.adddevice.R
import com.zalravex.adddevice.databinding.ActivityFinalizeBinding
import com.zalravex.adddevice.dialog.OnboardingPauseDialog
import com.zalravex.adddevice.viewmodel.FinalizeViewModel
import com.zalravex.auth.LocationService
import com.zalravex.viewcore.activity.Actions
import com.zalravex.viewcore.activity.BaseActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

import timber.log.Timber

class FinalizeActivity : BaseActivity<FinalizeViewModel>() {
    private lateinit var viewDataBinding: ActivityFinalizeBinding
    override lateinit var viewModel: FinalizeViewModel

    private val locationService: LocationService by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_finalize)
        viewModel = ViewModelProvider(this).get(FinalizeViewModel::class.java)

        // If the extra is missing, the id is an empty string, and that value goes unchanged to
        // both view model calls.
        val targetDeviceUid = intent.extras?.getString("device_id") ?: ""
        // If we have a device name passed in from the calling activity, use it, otherwise use the default
        val targetDeviceName =
            intent.extras?.getString("device_name")
                ?: if (locationService.isInG4ProtectRegion) {
                    "Protect"
                } else {
                    "HealthProtect"
                }
        Timber.v("targetDeviceUid =  $targetDeviceUid, targetDeviceName = $targetDeviceName")

        // launchWhenResumed suspends this block while the activity is not resumed, so the dialog
        // is only shown on a resumed screen.
        lifecycleScope.launchWhenResumed {
            delay(5000)
            OnboardingPauseDialog
                .newInstance(locationService.isInWelcomeHomeRegion)
                .show(supportFragmentManager, OnboardingPauseDialog::class.simpleName)
        }

        // The name commit is not ordered against the online check, so the welcome screen can open
        // before this callback logs.
        launch(Dispatchers.IO) {
            viewModel.commitDeviceName(targetDeviceUid, targetDeviceName) {
                Timber.d("commitDeviceName($targetDeviceUid, $targetDeviceName) done")
            }
        }

        launch(Dispatchers.IO) {
            viewModel.ensureInitialOnline(targetDeviceUid) {
                viewModel.notifyAnalytics()
                startActivity(Actions.openWelcomeIntent(this@FinalizeActivity))
            }
        }
    }
}
