/*
 * Implements RemoteConfig entirely from hard-coded values, so nothing is fetched and no state is
 * shared between calls. forceUpdate completes at once, and the properties can be read in any
 * order, before or after it. Each nullable country or map property returns null, while each
 * non-nullable one returns an empty collection, and callers see these as distinct results. Only
 * the three part-SKU sets hold any entries.
 */
package com.zalravex.auth.remoteconfig

class ChinaRemoteConfig : RemoteConfig {
    /**
     * Does no work and always returns true, so a caller awaiting an update continues straight
     * away.
     */
    override suspend fun forceUpdate(): Boolean = true

    override val minSupportedVersion: Long = 0

    /**
     * Null rather than an empty set here, matching every other nullable property in this class.
     */
    override val b4AvailableCounties: Set<String>? = null

    override val g4AvailableCounties: Set<String>? = null

    override val ipcAvailableCounties: Set<String>? = null

    override val alexaAvailableCounties: Set<String> = emptySet()

    override val googleAssistantAvailableCountries: Set<String> = emptySet()

    override val blueAvailableCounties: Set<String> = emptySet()

    override val weChatLoginCountries: Set<String>? = null

    override val qqLoginCountries: Set<String>? = null

    override val g4ProtectCountries: Set<String> = emptySet()

    override val filterProductIds: Map<String, String>? = null

    override val filterPurchaseAvailableCountries: Set<String> = emptySet()

    override val filterSubscriptionBaseurl: String = ""

    override val filterSubscriptionParams: Map<String, String>? = null

    override val notificationCountries: Set<String>? = null

    /**
     * An empty map, so a lookup by any key returns null.
     */
    override val rateUsPromo: Map<String, Long> = emptyMap()

    override val rateUsCountries: Set<String>? = null

    override val warrantyCountries: Set<String> = emptySet()

    override val googleLoginCountries: Set<String> = emptySet()

    override val facebookLoginCountries: Set<String> = emptySet()

    override val welcomeHomeCountries: Set<String> = emptySet()

    override val tmallAvailableCounties: Set<String> = emptySet()

    /**
     * A getter with no backing field, so each read builds a new set from these literals; repeated
     * reads give equal but not identical instances.
     */
    override val g4PartSku: Set<String>
        get() = setOf(
            "108504",
            "108505",
            "106440",
            "106441",
            "106366",
            "106367",
            "106368",
            "106369",
            "106376",
            "106377",
            "108538",
            "106381",
            "106382",
            "108498",
            "108499",
            "108500",
            "106430",
            "106431",
            "108501",
            "106432",
            "106433",
            "107803",
            "106434",
            "106435",
            "107024",
            "107025",
            "107639",
            "105013",
            "105056",
            "105011",
            "105012",
            "105055",
            "105054"
        )

    /**
     * Rebuilt on every read, the same way as g4PartSku.
     */
    override val b4PartSku: Set<String>
        get() = setOf<String>(
            "106671",
            "106672",
            "106675",
            "106676",
            "106693",
            "108386",
            "106699",
            "105775",
            "104686",
            "108761"
        )

    /**
     * Also rebuilt on each read; it holds three entries, the fewest of the three part-SKU sets.
     */
    override val nbPartSku: Set<String>
        get() = setOf<String>(
            "109583",
            "109609",
            "109596"
        )

}
