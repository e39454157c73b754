package com.zalravex.android

import com.zalravex.core.service.AnalyticsService
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

/**
 * The services of the app.
 */
val appModule = Kodein.Module("app") {
    bind<AnalyticsService>() with singleton { AnalyticsService() }
}
