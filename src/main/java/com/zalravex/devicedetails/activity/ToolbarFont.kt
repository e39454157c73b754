/*
 * Applies a font resource to the toolbar's TextView children.
 */
package com.zalravex.devicedetails.activity

import android.content.Context
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

/**
 * Sets the font of the toolbar's title text views.
 */
fun Toolbar.changeToolbarFont(context: Context, @FontRes fontRes: Int) {
    val typeface = ResourcesCompat.getFont(context, fontRes)
    // Only direct children are visited; nested text views keep their font.
    for (i in 0 until childCount) {
        (getChildAt(i) as? TextView)?.typeface = typeface
    }
}
