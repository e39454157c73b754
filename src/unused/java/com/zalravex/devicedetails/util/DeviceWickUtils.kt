/*
 * Keeps a process-wide cache that maps each SKU to its wick filter config, built from remote
 * config JSON. Each getWickConfig call first copies the region and force-show flags from the
 * location service. It then builds the cache, but only while the cache is empty, and finally looks
 * up the SKU. The two flag getters return the values stored by the last call that had a location
 * service, or their defaults before that.
 */
package com.zalravex.devicedetails.util

import com.zalravex.auth.LocationService
import com.zalravex.core.util.MoshiSerializer
import com.squareup.moshi.Types
import timber.log.Timber

object DeviceWickUtils {
    private var wickSkuConfigMap: Map<String, DeviceFilterConfig> = emptyMap()
    private var isInWickPurchaseRegion: Boolean = true
    private var forceShowWick = false

    fun isInWickPurchaseRegion(): Boolean {
        return isInWickPurchaseRegion
    }

    fun getForceShowWick(): Boolean {
        return forceShowWick
    }

    fun getWickConfig(sku: String, locationService: LocationService?): DeviceFilterConfig? {
        locationService?.let {
            isInWickPurchaseRegion = it.isInWickPurchaseRegion
            forceShowWick = it.forceShowFilter
        }
        // Because the cache is built only while empty, a build that throws, returns early or
        // matches no SKUs is tried again on the next call.
        if (wickSkuConfigMap.isEmpty() && locationService != null) {
            try {
                locationService.remoteConfig.run {
                    val linkBaseSubscribe = wickBaseUrlSubscribe
                    val linkBasePurchase = wickBaseUrlPurchase

                    val wickInfoRawType = Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        DeviceWickRaw::class.java
                    )
                    val wickInfoRawAdapter =
                        MoshiSerializer<Map<String, DeviceWickRaw>>(wickInfoRawType)

                    val wickConfigRawType = Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        DeviceWickConfigRaw::class.java
                    )
                    val wickConfigRawAdapter =
                        MoshiSerializer<Map<String, DeviceWickConfigRaw>>(wickConfigRawType)

                    // This return exits getWickConfig itself, not just the run block, so
                    // unparsable wickInfo leaves the cache empty.
                    val wickInfoMapRaw = wickInfoRawAdapter.fromJson(wickInfo) ?: return null
                    val wickInfoMap: MutableMap<String, DeviceFilter> = mutableMapOf()
                    wickInfoMapRaw.forEach { (key, value) ->
                        wickInfoMap[key] =
                            value.toDeviceWick(linkBaseSubscribe, linkBasePurchase)
                    }

                    val wickConfigMapRaw =
                        wickConfigRawAdapter.fromJson(wickConfig) ?: return null
                    val wickConfigMap: MutableMap<String, DeviceFilterConfig> = mutableMapOf()
                    wickConfigMapRaw.forEach { (key, value) ->
                        wickConfigMap[key] = value.toDeviceWickConfig(wickInfoMap)
                    }

                    // Map each SKU from the remote config to its resolved wick config
                    val wickSkuConfigMapLocal: MutableMap<String, DeviceFilterConfig> =
                        mutableMapOf()
                    // Inside run, this is the remote config, so this loop reads the remote
                    // config's SKU-to-key map and not the object's cache. SKUs whose key has no
                    // parsed config are skipped.
                    this.wickSkuConfigMap.forEach { (key, value) ->
                        wickConfigMap[value]?.let {
                            wickSkuConfigMapLocal[key] = it
                        }
                    }
                    // The qualified name makes this assignment go to the object's cache rather
                    // than to a remote config member.
                    DeviceWickUtils.wickSkuConfigMap = wickSkuConfigMapLocal
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to parse wick config")
            }
        }
        // For an unknown SKU with forceShowWick set, this returns the first cached config in
        // insertion order. If the cache is empty, the result is null.
        return wickSkuConfigMap[sku] ?: if (forceShowWick) wickSkuConfigMap.values.firstOrNull() else null
    }
}
