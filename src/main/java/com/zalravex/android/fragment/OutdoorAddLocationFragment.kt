/*
 * Shows a page whose button opens a map screen for adding a location, in a collapsed or expanded
 * layout chosen by the KEY_COLLAPSE argument set through newInstance. onCreate obtains the view
 * model. onCreateView inflates one of two bindings into a shared field, and onViewCreated casts it
 * back using the same flag to wire the add button and, in the expanded layout only, a read-more
 * link that opens an info dialog.
 */
package com.zalravex.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zalravex.android.databinding.FragmentOutdoorAddLocationBinding
import com.zalravex.android.databinding.FragmentOutdoorAddLocationCollapsedBinding
import com.zalravex.android.dialog.AqiIndexInfoDialogFragment
import com.zalravex.android.viewmodel.OutdoorLocationViewModel
import com.zalravex.viewcore.activity.Actions
import com.zalravex.viewcore.fragment.BaseFragment

class OutdoorAddLocationFragment : BaseFragment<OutdoorLocationViewModel>() {

    override lateinit var viewModel: OutdoorLocationViewModel
    private val doCollapse: Boolean by lazy {
        // If the bundle lacks the key the result is true, but with no bundle at all it is false;
        // lazy caches the first read so both layout steps see the same value.
        arguments?.getBoolean("KEY_COLLAPSE", true) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click listener reads viewModel.mapType, so this must be set before onViewCreated
        // runs.
        viewModel = ViewModelProvider(this).get(OutdoorLocationViewModel::class.java)
    }

    private lateinit var viewDataBinding: ViewDataBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding class chosen here must match the cast in onViewCreated, or that cast throws
        // ClassCastException.
        this.viewDataBinding = if (doCollapse) FragmentOutdoorAddLocationCollapsedBinding.inflate(
            inflater,
            container,
            false
        ) else FragmentOutdoorAddLocationBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addLocation: Button
        val readMore: View?
        if (doCollapse) {
            // The collapsed layout has no read-more link, so null makes the listener setup below a
            // no-op.
            readMore = null
            addLocation = (viewDataBinding as FragmentOutdoorAddLocationCollapsedBinding).buttonAddLocation
        } else {
            val binding = viewDataBinding as FragmentOutdoorAddLocationBinding
            addLocation = binding.buttonAddLocation
            readMore = binding.readMore
        }

        // mapType is read at click time, not when the listener is attached.
        addLocation.setOnClickListener {
            startActivity(
                Actions.openMapIntent(
                    requireContext(),
                    mapType = viewModel.mapType,
                    isFromOutdoorFragment = true
                )
            )
        }

        readMore?.setOnClickListener {
            val fragmentManager = childFragmentManager
            val tag = AqiIndexInfoDialogFragment::class.java.simpleName
            // A dialog already shown under this tag blocks a duplicate on repeated taps, and
            // showing after state is saved would throw IllegalStateException.
            if (fragmentManager.findFragmentByTag(tag) !is AqiIndexInfoDialogFragment
                && !fragmentManager.isStateSaved
            ) {
                AqiIndexInfoDialogFragment.newInstance().show(
                    fragmentManager,
                    tag
                )
            }
        }
    }

    override fun showProgress(shouldShowProgress: Boolean) {
        //No progress bar handled in this fragment
    }

    companion object {
        fun newInstance(collapse: Boolean): OutdoorAddLocationFragment {
            return OutdoorAddLocationFragment().apply {
                // Stored under the same key that doCollapse reads back.
                arguments = bundleOf("KEY_COLLAPSE" to collapse)
            }
        }
    }
}
