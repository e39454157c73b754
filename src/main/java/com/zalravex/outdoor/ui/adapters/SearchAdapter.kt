/*
 * Turns the SearchItem list set by the search screen into rows of three view types. A header and a
 * not-found line are both built by SearchHeaderViewHolder; a result row shows a title and
 * subtitle. getItemViewType picks the type from the item, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder fills a result row and wires its click to onPick.
 */
package com.zalravex.outdoor.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.core.model.TrackedLocation
import com.zalravex.outdoor.R
import com.zalravex.outdoor.ui.viewmodels.CustomPlace

/** A row of the search results. */
sealed class SearchItem {
    /** The saved-locations header, or the "nothing found" line. */
    data class Header(val isItemNotFound: Boolean) : SearchItem()
    data class Place(val place: CustomPlace) : SearchItem()
    data class Saved(val location: TrackedLocation) : SearchItem()
}

/** Lists places and saved locations; a tap on one hands it to onPick. */
class SearchAdapter(private val onPick: (SearchItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each assignment rebinds every row through notifyDataSetChanged, with no diffing, so callers
     * hand over a whole new list rather than changing rows.
     */
    var items: List<SearchItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Header(true) maps to TYPE_NOT_FOUND and Header(false) to TYPE_HEADER. Place and Saved share
     * TYPE_RESULT and so share one layout.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is SearchItem.Header -> if (item.isItemNotFound) TYPE_NOT_FOUND else TYPE_HEADER
        else -> TYPE_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_RESULT) {
            // An anonymous holder with no cached views, so binding looks up the title and subtitle
            // by id each time.
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_search_item, parent, false)) {}
        } else {
            SearchHeaderViewHolder.newInstance(parent, viewType == TYPE_NOT_FOUND)
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A header holder needs nothing from the item, because its kind was fixed from the view
        // type when it was created.
        if (holder is SearchHeaderViewHolder) return holder.bind()
        val item = items[position]
        val (title, subtitle) = when (item) {
            is SearchItem.Place -> item.place.name to item.place.address
            is SearchItem.Saved -> item.location.stationName to listOfNotNull(item.location.city, item.location.country).joinToString(", ")
            is SearchItem.Header -> return
        }
        holder.itemView.findViewById<TextView>(R.id.title).text = title
        holder.itemView.findViewById<TextView>(R.id.subtitle).apply {
            text = subtitle
            // GONE rather than INVISIBLE, so a row without a subtitle takes no space for it.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The listener captures this position's item. A later bind of the same recycled view
        // replaces it with that row's item.
        holder.itemView.setOnClickListener { onPick(item) }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_NOT_FOUND = 1
        private const val TYPE_RESULT = 2
    }
}
