/*
 * Builds its look in code, with no layout resource: a centred, wrap-size ProgressBar over a partly
 * transparent black fill.
 */
package com.zalravex.viewcore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner over a dimmed background that swallows touches while it is shown.
 */
class ProgressBlockerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        // Being clickable and focusable, it consumes touches, so views beneath it get none while
        // it is visible.
        isClickable = true
        isFocusable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
