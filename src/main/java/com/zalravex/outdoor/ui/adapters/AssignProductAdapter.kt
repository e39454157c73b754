/*
 * Backs the device list in the assign dialog with two sets of row positions. One holds the rows
 * currently checked, starting with devices already tracked at this location; the other holds the
 * rows whose check state now differs from that start. The dialog reads hasChanges and
 * hasItemsSelected to choose what its button does, and calls getDeviceLocations to report the
 * result.
 */
package com.zalravex.outdoor.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.core.model.TrackedLocation

/**
 * Lists the devices that can be assigned to a location and keeps track of
 * which ones the user toggled during the session.
 */
class AssignProductAdapter(
    private val location: TrackedLocation,
    private val products: List<AssignLocationDevice>
) : RecyclerView.Adapter<ProductViewHolder>() {
    private val selectedItems = mutableSetOf<Int>()
    private val itemsTapped = mutableSetOf<Int>()

    /**
     * Pre-checks each row whose device already points at this location's stationId; devices with a
     * null id stay unchecked.
     */
    init {
        for ((index, device) in products.withIndex()) {
            val trackedLocationId = device.trackedLocationId
            if (trackedLocationId != null && trackedLocationId == location.stationId) {
                selectedItems.add(index)
            }
        }
    }

    val hasItemsSelected: Boolean
        get() {
            return selectedItems.isNotEmpty()
        }

    val hasChanges: Boolean
        get() {
            return itemsTapped.isNotEmpty()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.newInstance(parent)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position], selectedItems.contains(position))
        // Each tap flips the row in both sets, so tapping a row twice restores its check and drops
        // it from the changes.
        holder.itemView.setOnClickListener {
            //update items tapped
            if (itemsTapped.contains(position)) {
                itemsTapped.remove(position)
            } else {
                itemsTapped.add(position)
            }
            //update checkbox state
            if (selectedItems.contains(position)) {
                selectedItems.remove(position)
            } else {
                selectedItems.add(position)
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Returns only the tapped devices, each mapped to the trackedLocationId it was built with, not
     * to its new check state.
     */
    internal fun getDeviceLocations(): Map<String, Int?> {
        val changedItems = products.filterIndexed { index, _ -> itemsTapped.contains(index) }
        return changedItems.associate { it.deviceUid to it.trackedLocationId }
    }
}
