/*
 * Builds outdoor query URLs under one path prefix chosen by isFake and sends them through the auth
 * service's CloudClient. The history call adds since only when it is non-null: stationId 5 gives
 * history?stationId=5, and since 60 adds &since=60. The search query is URL-encoded, so spaces or
 * an '&' cannot break the parameter.
 */
package com.zalravex.api.client

import android.content.res.Resources
import com.zalravex.android.R
import com.zalravex.auth.AuthService
import com.zalravex.core.model.BreezoMeterTrackedLocationData
import com.zalravex.core.model.TrackedLocation
import com.zalravex.outdoor.ui.viewmodels.CustomPlace
import java.net.URLEncoder

/**
 * The cloud's outdoor calls: the fake client uses the demo ones, which need no account, the user
 * client the user's own. Readings come in the BreezoMeter form.
 */
class OutdoorClient(resources: Resources, authService: AuthService, val isFake: Boolean) {
    private val cloud = authService.cloud()
    /**
     * Read once. Query names are appended directly, as in prefix + "nearest?lat=…", so the prefix
     * must end where a name can start.
     */
    private val path = resources.getString(if (isFake) R.string.outdoor_demo_api_path else R.string.outdoor_api_path)

    /** The air-quality station nearest to the point. */
    suspend fun nearestStation(lat: Double, lon: Double): TrackedLocation = cloud.get("${path}nearest?lat=$lat&lon=$lon")

    /** The station's readings from the given time on (seconds), all of them without one. */
    suspend fun history(stationId: Int, since: Long?): List<BreezoMeterTrackedLocationData> =
        cloud.getList("${path}history?stationId=$stationId" + (since?.let { "&since=$it" } ?: ""))

    /** The places whose name holds the query. */
    suspend fun searchPlaces(query: String): List<CustomPlace> = cloud.getList("${path}places?q=${URLEncoder.encode(query, "UTF-8")}")
}
