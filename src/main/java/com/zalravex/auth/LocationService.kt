/*
 * Keeps the user's region code and answers feature checks that depend on it. The region comes from
 * storage through applyStoredRegion, or from setRegion, which also stores it. fetchZalravexRegion
 * only returns the cloud's value, null on any failure, and leaves setting it to the caller.
 */
package com.zalravex.auth

import com.zalravex.api.client.CloudClient
import com.zalravex.auth.remoteconfig.RemoteConfig
import com.zalravex.core.service.UnsecurePrefs
import timber.log.Timber

internal data class RegionData(val region: String?)

/**
 * The user's region, as the cloud tells it, and the features that depend on it.
 */
class LocationService(
    private val prefs: UnsecurePrefs,
    private val cloud: CloudClient,
    val remoteConfig: RemoteConfig
) {
    var region: String? = null
        private set

    suspend fun fetchZalravexRegion(): String? =
        try {
            cloud.get<RegionData>("api/region").region
        } catch (e: Exception) {
            Timber.w(e, "region not fetched")
            null
        }

    /** Applies the region stored by an earlier run until the cloud's arrives. */
    fun applyStoredRegion() {
        // Keeps a region already set during this run.
        if (region == null) region = prefs.backend.getString(KEY_REGION, null)
    }

    fun setRegion(region: String) {
        this.region = region
        prefs.backend.edit().putString(KEY_REGION, region).apply()
    }

    /**
     * A null set allows every region. With the set {CN, DE}, region DE passes, while a region that
     * is still null does not.
     */
    private fun Set<String>?.containsRegion() = this == null || region in this

    val isInWelcomeHomeRegion: Boolean
        get() = remoteConfig.welcomeHomeCountries.containsRegion()

    val isInG4ProtectRegion: Boolean
        get() = remoteConfig.g4ProtectCountries.containsRegion()

    fun isInChina(): Boolean = region == CHINA

    /** The dual-protection filter is sold in China only. */
    fun isInDualProtectionRegion(): Boolean = isInChina()

    companion object {
        const val CHINA = "CN"
        private const val KEY_REGION = "region"
    }
}
