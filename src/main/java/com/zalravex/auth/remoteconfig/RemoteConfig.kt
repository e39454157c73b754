/*
 * Contract for remotely supplied settings, mostly nullable country sets that gate features.
 * LocationService checks its region against these sets. forceUpdate is a suspend call.
 */
package com.zalravex.auth.remoteconfig

/**
 * Settings that differ by country. A null country set means everywhere, an empty one nowhere.
 */
interface RemoteConfig {
    suspend fun forceUpdate(): Boolean
    val minSupportedVersion: Long
    val b4AvailableCounties: Set<String>?
    val g4AvailableCounties: Set<String>?
    val ipcAvailableCounties: Set<String>?
    val alexaAvailableCounties: Set<String>?
    val googleAssistantAvailableCountries: Set<String>?
    val blueAvailableCounties: Set<String>?
    val weChatLoginCountries: Set<String>?
    val qqLoginCountries: Set<String>?
    val g4ProtectCountries: Set<String>?
    val filterProductIds: Map<String, String>?
    val filterPurchaseAvailableCountries: Set<String>?
    val filterSubscriptionBaseurl: String
    val filterSubscriptionParams: Map<String, String>?
    val notificationCountries: Set<String>?
    val rateUsPromo: Map<String, Long>
    val rateUsCountries: Set<String>?
    val warrantyCountries: Set<String>?
    val googleLoginCountries: Set<String>?
    val facebookLoginCountries: Set<String>?
    val welcomeHomeCountries: Set<String>?
    val tmallAvailableCounties: Set<String>?
    val g4PartSku: Set<String>
    /**
     * Unlike the country sets, the SKU sets are non-null, so an empty set is the only way they
     * hold nothing.
     */
    val b4PartSku: Set<String>
    val nbPartSku: Set<String>
}
