/*
 * Sets up process-wide services when the app starts: a lazily built Kodein container, logging,
 * region config, push registration and the notification channel.
 */
package com.zalravex.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.zalravex.android.service.AppConfigService
import com.zalravex.auth.AuthService
import com.zalravex.push.FirebasePushNotificationService
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.instance
import timber.log.Timber

class AirPurifierApplication : Application(), KodeinAware {

    /**
     * Built on first access; androidXModule supplies the Application and Context that appModule's
     * bindings ask for.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@AirPurifierApplication))
        import(appModule)
    }

    override fun onCreate() {
        super.onCreate()
        // Plants the debug tree only if none is planted, so logging never gets two debug trees.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        val appConfigService: AppConfigService by instance()
        appConfigService.fetchRegion()
        val authService: AuthService by instance()
        FirebasePushNotificationService().start(authService)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; creating one whose id already exists does not add a
            // second.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(getString(R.string.channel_id), getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
