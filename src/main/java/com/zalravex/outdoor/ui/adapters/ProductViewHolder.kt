/*
 * Holds one row of the assign list, inflated from its item layout, and shows a device name and
 * check state on a CheckedTextView.
 */
package com.zalravex.outdoor.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.outdoor.R

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun newInstance(parent: ViewGroup): ProductViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_assign_product_item, parent, false)
            return ProductViewHolder(view)
        }
    }

    fun bind(device: AssignLocationDevice, isSelected: Boolean) {
        itemView.findViewById<CheckedTextView>(R.id.assign_product_root).text = device.name
        itemView.findViewById<CheckedTextView>(R.id.assign_product_root).isChecked = isSelected
    }
}
