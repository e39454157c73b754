package com.zalravex.outdoor.ui.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalravex.api.client.CloudClient
import com.zalravex.auth.AuthService
import com.zalravex.core.model.TrackedLocation
import com.zalravex.outdoor.ui.adapters.SearchItem
import com.zalravex.viewcore.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import timber.log.Timber
import java.net.URLEncoder

/**
 * The search results: the cloud's places matching the query, then the user's saved locations
 * matching it (the device's assigned one first).
 */
class SearchViewModel(application: Application) : BaseViewModel(application) {
    private val cloud: CloudClient by instance()
    private val authService: AuthService by instance()
    val results = MutableLiveData<List<SearchItem>>()
    var assignedLocationId: Int? = null
    private var savedLocations: List<TrackedLocation>? = null
    private var searchJob: Job? = null

    /** Replaces any search still under way; a typed query waits a moment for more typing. */
    fun search(query: String) {
        searchJob?.cancel()
        searchJob = launch {
            if (query.isNotBlank()) delay(TYPING_DELAY_MS)
            val saved = savedLocations ?: loadSavedLocations().also { savedLocations = it }
            val places = if (query.isBlank()) emptyList() else findPlaces(query.trim())
            val matching = saved
                .filter { query.isBlank() || listOfNotNull(it.stationName, it.city).any { name -> name.contains(query.trim(), true) } }
                .sortedByDescending { it.stationId == assignedLocationId }
            results.value = when {
                places.isEmpty() && matching.isEmpty() && query.isNotBlank() -> listOf(SearchItem.Header(true))
                matching.isEmpty() -> places.map { SearchItem.Place(it) }
                else -> places.map { SearchItem.Place(it) } + SearchItem.Header(false) + matching.map { SearchItem.Saved(it) }
            }
        }
    }

    private suspend fun findPlaces(query: String): List<CustomPlace> =
        try {
            val path = if (authService.isUserLoggedIn().value) "api/places" else "api/demo/places"
            cloud.getList<CustomPlace>("$path?q=${URLEncoder.encode(query, "UTF-8")}")
        } catch (e: Exception) {
            Timber.e(e, "place search for $query failed")
            emptyList()
        }

    private suspend fun loadSavedLocations(): List<TrackedLocation> = emptyList() // TODO OutdoorService

    companion object {
        private const val TYPING_DELAY_MS = 300L
    }
}
