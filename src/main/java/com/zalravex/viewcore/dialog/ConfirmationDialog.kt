/*
 * Builds a confirmation dialog from string resource ids kept in its arguments Bundle, so it
 * survives recreation. withArguments writes them, onViewCreated reads them back into the layout,
 * and either button posts the answer as a fragment result before dismissing. The two subclasses
 * only choose the text gravity. Listeners register for REQUEST_KEY on the FragmentManager the
 * dialog is shown with.
 */
package com.zalravex.viewcore.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.zalravex.viewcore.R
import io.flatcircle.viewhelper.hide

/**
 * A dialog with a title, an optional subtitle, a text and one or two buttons. Its answer goes to
 * the fragment result "CONFIRMATION" as "IS_CONFIRMED".
 */
abstract class ConfirmationDialog(private val gravity: Int) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException when the dialog was built without withArguments.
        val args = requireArguments()
        listOf(R.id.title, R.id.subtitle, R.id.text).forEach { view.findViewById<TextView>(it).gravity = gravity }
        view.findViewById<TextView>(R.id.title).setText(args.getInt(KEY_TITLE))
        val subtitle = view.findViewById<TextView>(R.id.subtitle)
        // Tested with containsKey because a missing id would read as 0, which is no valid
        // resource.
        if (args.containsKey(KEY_SUBTITLE)) subtitle.setText(args.getInt(KEY_SUBTITLE)) else subtitle.hide()
        view.findViewById<TextView>(R.id.text).setText(args.getInt(KEY_TEXT))
        view.findViewById<Button>(R.id.positive_button).apply {
            setText(args.getInt(KEY_POSITIVE))
            // A warning dialog only colours the confirm button's text with the error colour;
            // nothing else changes.
            if (args.getBoolean(KEY_IS_WARNING)) setTextColor(ContextCompat.getColor(context, R.color.error))
            setOnClickListener { answer(true) }
        }
        view.findViewById<Button>(R.id.negative_button).apply {
            if (args.containsKey(KEY_NEGATIVE)) setText(args.getInt(KEY_NEGATIVE)) else hide()
            setOnClickListener { answer(false) }
        }
    }

    /**
     * Both buttons go through here, so every tap both posts a result and closes the dialog.
     */
    private fun answer(isConfirmed: Boolean) {
        // Closing by back or by an outside tap skips this method, so then no result is posted at
        // all, not even false.
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_IS_CONFIRMED to isConfirmed))
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "CONFIRMATION"
        const val KEY_IS_CONFIRMED = "IS_CONFIRMED"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_TEXT = "text"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"
        private const val KEY_IS_WARNING = "is_warning"

        /**
         * An extension in the companion, so each subclass's newInstance calls it on its own type
         * and gets that type back. A null subtitle or negative leaves its key out, and
         * onViewCreated then hides that view.
         */
        fun <T : ConfirmationDialog> T.withArguments(title: Int, subtitle: Int?, text: Int, positive: Int, negative: Int?, isWarning: Boolean): T =
            apply {
                arguments = bundleOf(KEY_TITLE to title, KEY_TEXT to text, KEY_POSITIVE to positive, KEY_IS_WARNING to isWarning).apply {
                    subtitle?.let { putInt(KEY_SUBTITLE, it) }
                    negative?.let { putInt(KEY_NEGATIVE, it) }
                }
            }
    }
}

/**
 * Text aligns to the start edge, which is the left in left-to-right layouts.
 */
class ConfirmationDialogLeftAligned : ConfirmationDialog(Gravity.START) {
    companion object {
        fun newInstance(title: Int, subtitle: Int?, text: Int, positive: Int, negative: Int?, isWarning: Boolean) =
            ConfirmationDialogLeftAligned().withArguments(title, subtitle, text, positive, negative, isWarning)
    }
}

class ConfirmationDialogCentered : ConfirmationDialog(Gravity.CENTER_HORIZONTAL) {
    companion object {
        /**
         * Passes a null subtitle, so this dialog's subtitle view is always hidden.
         */
        fun newInstance(title: Int, text: Int, positive: Int, negative: Int?, isWarning: Boolean) =
            ConfirmationDialogCentered().withArguments(title, null, text, positive, negative, isWarning)
    }
}
