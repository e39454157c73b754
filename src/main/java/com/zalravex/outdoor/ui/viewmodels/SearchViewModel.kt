/*
 * Builds the search screen's list. search trims the query, cancels the previous job and launches a
 * new one. That job waits for typing to pause, asks the cloud client for places, filters the saved
 * locations, and sets the combined SearchItem list into results. A failed place search counts as
 * no places, so the saved matches still show.
 */
package com.zalravex.outdoor.ui.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalravex.api.client.OutdoorClientFactory
import com.zalravex.core.model.TrackedLocation
import com.zalravex.outdoor.service.OutdoorService
import com.zalravex.outdoor.ui.adapters.SearchItem
import com.zalravex.viewcore.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * The search results: the cloud's places matching the query, then the user's saved locations
 * matching it (the device's assigned one first).
 */
class SearchViewModel(application: Application) : BaseViewModel(application) {
    private val outdoorService: OutdoorService by instance()
    private val clientFactory: OutdoorClientFactory by instance()
    val savedLocations: LiveData<List<TrackedLocation>> by lazy { outdoorService.liveUserTrackedLocations }
    val results = MutableLiveData<List<SearchItem>>()
    /**
     * Set by the activity before the first search. Null, or an id that no location has, leaves the
     * saved locations in their original order.
     */
    var assignedLocationId: Int? = null
    /**
     * Holds the latest search so the next call can cancel it.
     */
    private var searchJob: Job? = null

    fun refreshSavedLocations() = launch {
        try {
            outdoorService.refreshUserTrackedLocations()
        } catch (e: Exception) {
            Timber.w(e, "saved locations not fetched")
        }
    }

    /** Replaces any search still under way; a typed query waits a moment for more typing. */
    fun search(query: String) {
        val q = query.trim()
        // Cancelling stops a job still in its delay. For example, typing "osl" within 300 ms
        // launches three jobs, and the first two end in delay before asking the cloud.
        searchJob?.cancel()
        searchJob = launch {
            // An empty query needs no lookup, so it sets its result at once.
            if (q.isNotEmpty()) delay(TYPING_DELAY_MS)
            val places = if (q.isEmpty()) emptyList() else findPlaces(q)
            val saved = savedLocations.value.orEmpty()
                .filter { location -> q.isEmpty() || listOfNotNull(location.stationName, location.city).any { it.contains(q, true) } }
                .sortedByDescending { it.stationId == assignedLocationId }
            // A non-empty query that matched nothing gives a lone not-found header. No matching
            // saved location gives places alone, which is an empty list for an empty query with
            // nothing saved. Otherwise the list is places, then the saved-locations header, then
            // the saved matches.
            results.value = when {
                places.isEmpty() && saved.isEmpty() && q.isNotEmpty() -> listOf(SearchItem.Header(true))
                saved.isEmpty() -> places.map { SearchItem.Place(it) }
                else -> places.map { SearchItem.Place(it) } + SearchItem.Header(false) + saved.map { SearchItem.Saved(it) }
            }
        }
    }

    private suspend fun findPlaces(query: String): List<CustomPlace> =
        try {
            clientFactory.getClient().searchPlaces(query)
        } catch (e: Exception) {
            Timber.w(e, "place search for $query failed")
            emptyList()
        }

    companion object {
        private const val TYPING_DELAY_MS = 300L
    }
}
