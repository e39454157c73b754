/*
 * Sets up the place search screen. Typing in the field and every change to the saved locations
 * both rerun SearchViewModel.search with the field's current text. The view model's results
 * LiveData feeds the list adapter. Tapping a place or saved location ends the activity with
 * RESULT_OK and that item as the extra.
 */
package com.zalravex.outdoor.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.outdoor.R
import com.zalravex.outdoor.ui.adapters.SearchAdapter
import com.zalravex.outdoor.ui.adapters.SearchItem
import com.zalravex.outdoor.ui.viewmodels.SearchViewModel
import com.zalravex.viewcore.activity.BaseActivity

/**
 * Searches places and the user's saved locations; the picked one is the result, as "place"
 * (CustomPlace) or "savedloc" (TrackedLocation).
 */
class SearchActivity : BaseActivity<SearchViewModel>() {
    override lateinit var viewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // A missing extra gives -1 rather than null, so the sort in search then moves forward only
        // a saved location whose stationId equals -1.
        viewModel.assignedLocationId = intent.getIntExtra(KEY_ASSIGNED_DEVICE_LOCATION, -1)
        // A header row returns from the lambda early, so the activity stays open and no result is
        // set.
        val adapter = SearchAdapter { item ->
            val result = when (item) {
                is SearchItem.Place -> Intent().putExtra("place", item.place)
                is SearchItem.Saved -> Intent().putExtra("savedloc", item.location)
                is SearchItem.Header -> return@SearchAdapter
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        findViewById<RecyclerView>(R.id.results).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            this.adapter = adapter
        }
        viewModel.results.observe(this) { adapter.items = it }
        val field = findViewById<EditText>(R.id.search_field)
        field.doAfterTextChanged { viewModel.search(it.toString()) }
        // search reads savedLocations.value only once per run, so the current query is rerun
        // whenever that list changes. Once the list has a value, this also fills the screen with
        // every saved location while the field is still empty.
        viewModel.savedLocations.observe(this) { viewModel.search(field.text.toString()) }
        // The fetched list reaches the screen only through the observer above; the returned Job
        // carries no data.
        viewModel.refreshSavedLocations()
    }

    companion object {
        const val KEY_ASSIGNED_DEVICE_LOCATION = "KEY_ASSIGNED_DEVICE_LOCATION"
    }
}
