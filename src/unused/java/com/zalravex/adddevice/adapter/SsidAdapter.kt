/*
 * Shows a list of Ssid items in a RecyclerView and pushes each tapped item into the injected
 * PublishSubject, leaving it to the subscriber to mark it through selectedSsid. Every assignment
 * to ssids or selectedSsid redraws all rows.
 */
package com.zalravex.adddevice.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.core.model.Ssid
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SsidAdapter(private val ssidSelectedPublisher: PublishSubject<Ssid>) :
    RecyclerView.Adapter<SsidViewHolder>() {

    var selectedSsid: Ssid? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var ssids: List<Ssid> = emptyList()
        set(value) {
            // Lists are compared by equality, so assigning an equal list skips the redraw.
            if (field != value) {
                field = value
                // Clears a selection that is absent from the new list; that setter triggers its
                // own redraw as well.
                if (!field.contains(selectedSsid)) {
                    selectedSsid = null
                }
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SsidViewHolder =
        SsidViewHolder.newInstance(parent)

    override fun getItemCount(): Int {
        return ssids.size
    }

    override fun onBindViewHolder(holder: SsidViewHolder, position: Int) {
        val ssid = ssids[position]
        Timber.v("Binding adapter at position $position with ssid $ssid")
        holder.update(ssid, selectedSsid)
        holder.clickView.setOnClickListener { ssidSelectedPublisher.onNext(ssid) }

    }
}
