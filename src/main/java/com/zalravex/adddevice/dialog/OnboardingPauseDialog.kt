/*
 * Shows a full-screen dialog that cycles through paired title and icon pages, changing page every
 * PAGE_DISPLAY_DURATION. newInstance stores the region flag in the arguments. onCreateDialog reads
 * it to drop the third title, and pageClockFlow reads it again to drop the third icon, so titles
 * and icons share indices. A lifecycleScope coroutine collects the flow and writes each page into
 * the binding, and onStart stretches the window to fill its parent.
 */
package com.zalravex.adddevice.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zalravex.adddevice.R
import com.zalravex.adddevice.databinding.DialogOnboardingPauseBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Five seconds, which is how long each page stays before the next index is emitted.
 */
internal val PAGE_DISPLAY_DURATION = 5.toDuration(DurationUnit.SECONDS)

class OnboardingPauseDialog : DialogFragment() {
    companion object {
        fun newInstance(isInWelcomeHomeRegion: Boolean): OnboardingPauseDialog {
            val dialog = OnboardingPauseDialog()

            val args = Bundle()
            // The flag goes into the arguments bundle, not a field, because both onCreateDialog
            // and pageClockFlow read it back from there.
            args.putBoolean(KEY_IS_IN_WELCOME_HOME_REGION, isInWelcomeHomeRegion)
            dialog.arguments = args

            return dialog
        }

        private const val KEY_IS_IN_WELCOME_HOME_REGION = "isInWelcomeHomeRegion"
    }

    private var viewBinding: DialogOnboardingPauseBinding? = null

    // Ordered to pair by index with the title array, and index 2 is the page both sides drop when
    // the region flag is false.
    private var icons = arrayOf(
        R.drawable.ic_circle_information,
        R.drawable.ic_wind,
        R.drawable.ic_welcome_home_big,
        R.drawable.ic_filter_replacement,
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_onboarding_pause,
            null,
            false
        )

        var titles = resources.getStringArray(R.array.onboarding_pause_title)

        // Missing arguments count as outside the region.
        val isInWelcomeHomeRegion = arguments?.getBoolean(KEY_IS_IN_WELCOME_HOME_REGION) ?: false
        if (!isInWelcomeHomeRegion) {
            // Removing index 2 shifts later titles down one, so they line up with the three-icon
            // array that pageClockFlow builds.
            titles = titles.toMutableList().apply { removeAt(2) }.toTypedArray()
        }

        viewBinding?.closeButton?.setOnClickListener {
            dismiss()
        }

        // Collection runs only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            pageClockFlow().collect{ index ->
                viewBinding?.title?.setText(titles[index])
                viewBinding?.icon?.setImageResource(icons[index])
            }
        }

        return Dialog(requireContext()).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.drawable.rounded_top_rectangle_marienblue)
            setContentView(viewBinding?.root!!)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun pageClockFlow(): Flow<Int> = flow {
        // ignore pause dialog index 2 welcome home page for page clock flow
        if (arguments?.getBoolean(KEY_IS_IN_WELCOME_HOME_REGION) != true) {
            // This must run before icons.size is read below, so that the modulo wraps at the same
            // length as the trimmed titles.
            icons = arrayOf(
                R.drawable.ic_circle_information,
                R.drawable.ic_wind,
                R.drawable.ic_filter_replacement,
            )
        }

        // The start page is random. For example, with three icons starting at 2, the flow emits 2,
        // then (2+1)%3 = 0, then 1, and it never completes.
        var index = Random.nextInt(icons.size)
        while (true) {
            emit(index)
            delay(PAGE_DISPLAY_DURATION)
            index = (index + 1) % icons.size
        }
    }
}
