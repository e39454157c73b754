/*
 * Shows a dialog that lists the devices that can be assigned to a tracked location, built from a
 * location and a device list passed through fragment arguments. newInstance must be used so the
 * lazy properties find their Bundle entries. onCreateDialog inflates the layout and calls bind,
 * which either wires up an AssignProductAdapter or, when there are no devices, switches to an
 * explanatory message. On confirm, the adapter's tapped devices go to
 * devicesWithOldLocationNowChangedListener, which the caller has to set after creating the dialog.
 */
package com.zalravex.outdoor.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.TrackedLocation
import com.zalravex.outdoor.R
import com.zalravex.outdoor.ui.adapters.AssignLocationDevice
import com.zalravex.outdoor.ui.adapters.AssignProductAdapter
import io.flatcircle.viewhelper.hide

/**
 * Lets the user pick which devices to assign to a tracked location.
 * If the selection changed, it calls devicesWithOldLocationNowChangedListener
 * with the tapped devices mapped to their current location ids.
 * */
class AssignProductDialog : DialogFragment() {
    /**
     * Stays null unless the host sets it; with a null listener, confirmed changes are dropped
     * while the dialog still closes.
     */
    var devicesWithOldLocationNowChangedListener: ((Map<String, Int?>) -> Unit)? = null
    /**
     * Throws if the location argument is absent, because checkNotNull rejects the null Parcelable.
     */
    val argLocation by lazy { checkNotNull(requireArguments().getParcelable<TrackedLocation>(KEY_LOCATION)) }
    /**
     * A missing product list is treated as empty, which sends bind into the no-devices branch.
     */
    private val argProducts by lazy {
        requireArguments().getParcelableArrayList<AssignLocationDevice>(KEY_PRODUCTS)
            ?: emptyList<AssignLocationDevice>()
    }

    companion object {
        const val KEY_LOCATION = "location"
        const val KEY_PRODUCTS = "products"
        fun newInstance(
            location: TrackedLocation,
            devices: List<HasSensorData>
        ): AssignProductDialog {
            val arguments = Bundle().apply {
                putParcelable(KEY_LOCATION, location)
                // The mapped list is copied into a java.util.ArrayList since
                // putParcelableArrayList takes that type, not a Kotlin List.
                putParcelableArrayList(
                    KEY_PRODUCTS,
                    java.util.ArrayList(devices.map {
                        AssignLocationDevice(
                            it.uid,
                            it.name,
                            it.trackedLocationId
                        )
                    })
                )
            }
            return AssignProductDialog().also { it.arguments = arguments }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No parent is given, since the view is handed to the Dialog afterwards.
        val contentView =
            layoutInflater.inflate(R.layout.dialog_assign_product, null)
        val result = Dialog(requireContext())
        result.setContentView(contentView)
        bind(contentView)
        // The rounded background is applied only while the fragment has an activity.
        activity?.let {
            result.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    it,
                    R.drawable.rounded_rectangle_white
                )
            )
        }
        with(contentView) {
            val ib: ImageButton = findViewById(R.id.cancel_btn)
            // Posting defers the focus request until the view is attached, so screen readers land
            // on the close button first.
            ib.post {
                ib.performAccessibilityAction(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.id,
                    null
                )
                ib.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            }
            ib.setOnClickListener {
                dismiss()
            }
        }
        return result
    }

    private fun bind(contentView: View) {
        with(contentView) {
            // Falls back from station name to city to country, and then to an empty subtitle.
            findViewById<TextView>(R.id.subtitle).text =
                argLocation.stationName
                    ?: argLocation.city
                    ?: argLocation.country
                    ?: ""
            val assignBtn = contentView.findViewById<Button>(R.id.assign_button)
            val rvProductsList = contentView.findViewById<RecyclerView>(R.id.product_list)

            if (argProducts.isNotEmpty()) {
                val adapter = AssignProductAdapter(argLocation, argProducts)
                rvProductsList.adapter = adapter
                rvProductsList.layoutManager = LinearLayoutManager(
                    rvProductsList.context, LinearLayoutManager.VERTICAL, false
                )
                assignBtn.setOnClickListener {
                    // With one device pre-checked and nothing tapped, hasChanges is false and
                    // hasItemsSelected is true, so the dialog just closes. With nothing checked
                    // and nothing tapped, it shows a toast and stays open.
                    if (adapter.hasChanges) {
                        devicesWithOldLocationNowChangedListener?.invoke(adapter.getDeviceLocations())
                        dismiss()
                    } else if (!adapter.hasItemsSelected) {
                        Toast.makeText(
                            requireContext(),
                            R.string.outdoor_assign_popup_no_device_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        dismiss()
                    }
                }
                // The edit title and Save label reflect only the pre-checked state at bind time,
                // not later taps.
                if (adapter.hasItemsSelected) {
                    contentView.findViewById<TextView>(R.id.title).text =
                        rvProductsList.context.getString(R.string.outdoor_assign_popup_edit_title)
                    assignBtn.text =
                        rvProductsList.context.getString(R.string.button_save)
                }
            } else {
                // With no devices, the list and its prompt are hidden and the button simply closes
                // the dialog.
                contentView.findViewById<TextView>(R.id.content)
                    .setText(R.string.outdoor_assign_popup_content_no_devices)
                contentView.findViewById<View>(R.id.choose_product_textview).hide()
                assignBtn.setText(R.string.snackbar_ok)
                assignBtn.setOnClickListener {
                    dismiss()
                }
                rvProductsList.hide()
            }
        }
    }
}
