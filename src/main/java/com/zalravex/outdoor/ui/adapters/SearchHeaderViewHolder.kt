/*
 * Renders one row of a RecyclerView search list: either a centered not-found message or a
 * start-aligned search header, picked by a flag fixed when the holder is built. newInstance
 * inflates the row and builds the holder, and bind must then be called to set the text.
 */
package com.zalravex.outdoor.ui.adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalravex.outdoor.R

class SearchHeaderViewHolder(
    val view: View,
    private val isItemNotFound: Boolean,
) :
    RecyclerView.ViewHolder(view) {
    private val text: TextView = view.findViewById(R.id.textView)

    /**
     * Text and gravity are set together in each branch, so a rebound holder never keeps the other
     * case's alignment.
     */
    fun bind() {
        if (isItemNotFound) {
            text.text = view.context.getString(R.string.outdoor_search_item_not_found)
            text.gravity = Gravity.CENTER
        } else {
            text.text = view.context.getString(R.string.outdoor_search_header)
            text.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            isItemNotFound: Boolean = false
        ): SearchHeaderViewHolder {
            return SearchHeaderViewHolder(createView(parent), isItemNotFound)
        }

        /**
         * attachToRoot is false because RecyclerView adds the row to parent itself.
         */
        private fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.holder_search_header,
                parent,
                false
            )
        }
    }
}
