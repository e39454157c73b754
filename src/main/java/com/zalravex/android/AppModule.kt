/*
 * Declares how each app service is built: every binding is a singleton made on first request, with
 * constructor arguments looked up by type in the same container, so declaration order here does
 * not matter.
 */
package com.zalravex.android

import android.app.Application
import android.content.Context
import androidx.room.Room
import android.location.Geocoder
import com.zalravex.android.service.AppConfigService
import com.zalravex.android.service.IndoorViewPersistService
import com.zalravex.api.client.CloudClient
import com.zalravex.api.client.OutdoorClientFactory
import com.zalravex.auth.AuthService
import com.zalravex.auth.GigyaService
import com.zalravex.auth.LocationService
import com.zalravex.auth.LogOutService
import com.zalravex.auth.remoteconfig.ChinaRemoteConfig
import com.zalravex.auth.remoteconfig.RemoteConfig
import com.zalravex.core.service.AnalyticsService
import com.zalravex.core.service.UnsecurePrefs
import com.zalravex.core.util.LocationPermissionTracker
import com.zalravex.database.AppDatabase
import com.zalravex.devicemanager.DeviceManager
import com.zalravex.outdoor.service.OutdoorService
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * The services of the app.
 */
val appModule = Kodein.Module("app") {
    bind<AnalyticsService>() with singleton { AnalyticsService() }
    bind<UnsecurePrefs>() with singleton { UnsecurePrefs(instance()) }
    bind<AuthService>() with singleton {
        // the app's Kodein: a binding's own refuses the loop CloudClient -> AuthService -> CloudClient even when called later
        val app = instance<Application>() as KodeinAware
        // The lambda defers the CloudClient lookup until AuthService calls it, by which time both
        // singletons can exist; the cast fails if the bound Application is not KodeinAware.
        AuthService(instance()) { app.kodein.direct.instance() }
    }
    bind<CloudClient>() with singleton { CloudClient(instance(), instance()) }
    // Every RemoteConfig request gets this one ChinaRemoteConfig instance.
    bind<RemoteConfig>() with singleton { ChinaRemoteConfig() }
    bind<LocationService>() with singleton { LocationService(instance(), instance(), instance()) }
    bind<AppConfigService>() with singleton { AppConfigService(instance()) }
    bind<DeviceManager>() with singleton { DeviceManager(instance()) }
    bind<IndoorViewPersistService>() with singleton { IndoorViewPersistService(instance()) }
    bind<LogOutService>() with singleton {
        // All three services are resolved when LogOutService is first built, so each must be
        // bindable then; OutdoorClientFactory is declared further down, which works because lookup
        // is lazy.
        LogOutService(listOf(instance<AuthService>(), instance<IndoorViewPersistService>(), instance<OutdoorClientFactory>()))
    }
    bind<GigyaService>() with singleton { GigyaService() }
    bind<LocationPermissionTracker>() with singleton { LocationPermissionTracker(instance()) }
    bind<OutdoorClientFactory>() with singleton { OutdoorClientFactory(instance<Context>().resources, instance()) }
    // The file name fixes where data is stored; renaming it makes the app open a new, empty
    // database.
    bind<AppDatabase>() with singleton { Room.databaseBuilder(instance<Context>(), AppDatabase::class.java, "zalravex.db").build() }
    bind<OutdoorService>() with singleton { OutdoorService(instance(), instance(), instance(), instance()) }
    // Geocoder takes the Context supplied by androidXModule.
    bind<Geocoder>() with singleton { Geocoder(instance()) }
}
