// Stand-in for satsuware's LabelledSpinner (not served): a label (android:text) above a Spinner.
package com.satsuware.usefulviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

class LabelledSpinner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val spinner = Spinner(context)

    init {
        orientation = VERTICAL
        val label = TextView(context)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            label.text = getText(0)
            recycle()
        }
        addView(label)
        addView(spinner)
    }

    fun setSelection(position: Int) = spinner.setSelection(position)
}
