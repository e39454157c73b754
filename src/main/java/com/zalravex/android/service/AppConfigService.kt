/*
 * Fetches the region from the cloud on a background coroutine and applies the stored region first.
 * Only when the cloud returned a value is that value then set, on the main thread.
 */
package com.zalravex.android.service

import com.zalravex.auth.LocationService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppConfigService (
    private val locationService: LocationService
) {

    fun fetchRegion() {
        GlobalScope.launch {
            val regionFromCloud = locationService.fetchZalravexRegion()
            locationService.applyStoredRegion()
            if (regionFromCloud != null) {
                withContext(MainScope().coroutineContext){
                    locationService.setRegion(regionFromCloud)
                }
            }
        }
    }

}
