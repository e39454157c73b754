/*
 * View helpers shared by the screens. One builds a gradient drawable from colours and optional
 * stops. The other shows a long snackbar tinted by MessageType, which BaseViewModel's Message
 * events use.
 */
package com.zalravex.viewcore

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object ViewUtils {

    /**
     * Each type holds a colour resource id, which is resolved against the view's context only when
     * a snackbar is shown.
     */
    enum class MessageType(val colorRes: Int) {
        INFO(R.color.colorPrimary),
        WARNING(R.color.warning),
        ERROR(R.color.error)
    }

    /**
     * A gradient through the given colours; positions, when given, place each colour along it.
     */
    fun colorGradient(
        colors: IntArray,
        positions: FloatArray?,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): Drawable = GradientDrawable(orientation, colors).apply {
        // Without positions, the colours keep the even spacing the constructor gives them.
        if (positions != null) setColors(colors, positions)
    }

    fun showSnackbar(view: View, @StringRes message: Int, type: MessageType) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
            // this.view is the snackbar's own view, while view.context belongs to the anchor view,
            // so the colour comes from the anchor's theme.
            this.view.setBackgroundColor(ContextCompat.getColor(view.context, type.colorRes))
        }.show()
    }
}
