/*
 * Lazily builds and caches a SKU-to-filter-config map from the remote config of a LocationService,
 * and sends filter shop links to an app intent, the browser or an in-app web view. Each
 * getFilterConfig call that has a service refreshes the region and force-show flags. Parsing runs
 * only while the cache is empty. The cache and the flags live in this singleton and are shared by
 * all callers.
 */
package com.zalravex.devicedetails.util

import android.content.Context

import com.zalravex.auth.LocationService
import com.zalravex.core.util.MoshiSerializer
import com.zalravex.devicedetails.activity.WebViewActivity
import com.zalravex.viewcore.activity.Actions
import com.squareup.moshi.Types

import timber.log.Timber

object DeviceFilterUtils {

    var forceShowFilter = false
        private set

    var isInFilterPurchaseRegion = true
        private set

    /**
     * Stays empty until a parse produces at least one entry, so later calls with a service retry
     * parsing.
     */
    private var filterSkuConfigMap: Map<String, DeviceFilterConfig> = mapOf()

    fun getFilterConfig(sku: String, locationService: LocationService?): DeviceFilterConfig? {

        if (locationService != null) {
            isInFilterPurchaseRegion = locationService.isInFilterPurchaseRegion()
            forceShowFilter = locationService.forceShowFilter
        }

        if (filterSkuConfigMap.isEmpty() && locationService != null) {
            try {

                val remoteConfig = locationService.remoteConfig
                val filterInfoSerializer: MoshiSerializer<Map<String, DeviceFilterRaw>> = MoshiSerializer(
                    Types.newParameterizedType(Map::class.java, String::class.java, DeviceFilterRaw::class.java)
                )
                val filterConfigSerializer: MoshiSerializer<Map<String, DeviceFilterConfigRaw>> = MoshiSerializer(
                    Types.newParameterizedType(Map::class.java, String::class.java, DeviceFilterConfigRaw::class.java)
                )


                val baseSubscribeUrl = remoteConfig.filterBaseUrlSubscribe
                val basePurchaseUrl = remoteConfig.filterBaseUrlPurchase
                // Filter infos are parsed first because each config resolves its keys against
                // them; a null parse returns null and caches nothing.
                val filterInfoMap = filterInfoSerializer.fromJson(remoteConfig.filterInfo)
                    ?.mapValues { it.value.toDeviceFilter(baseSubscribeUrl, basePurchaseUrl) } ?: return null
                val filterConfigMap = filterConfigSerializer.fromJson(remoteConfig.filterConfig)
                    ?.mapValues { it.value.toDeviceFilterConfig(filterInfoMap) } ?: return null
                // SKUs whose config id is unknown are skipped
                filterSkuConfigMap = remoteConfig.filterSkuConfigMap.entries
                    .mapNotNull { entry -> filterConfigMap[entry.value]?.let { entry.key to it } }
                    .toMap()

            } catch (t: Throwable) {
                // On failure the cache keeps its previous value, so an empty cache makes the
                // lookup below return null.
                Timber.e(t, "Failed to parse filter config")
            }

        }

        // An unknown SKU gets the first cached config only when forceShowFilter is set.
        return (filterSkuConfigMap[sku] ?: if (forceShowFilter) {
            filterSkuConfigMap.values.firstOrNull()
        } else {
            null
        })
    }

    fun openFilterUrl(context: Context, url: String, title: String) {
        // JD links try the JD app first and open the browser if starting it throws. Links
        // containing youzan.com go straight to the browser, and all others open in WebViewActivity
        // with the given title.
        if (url.startsWith("https://item.jd.com")) {
            try {
                context.startActivity(Actions.openJdMallIntent(url))
            } catch (t: Throwable) {
                context.startActivity(Actions.openBrowserIntent(url))
            }

        } else if (url.contains("youzan.com")) {
            context.startActivity(Actions.openBrowserIntent(url))
        } else {
            WebViewActivity.launch(context, title, url)
        }
    }
}
