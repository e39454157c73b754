// Stand-in for the flatcircle view helpers (not served): the view extensions the app calls.
package io.flatcircle.viewhelper

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.show(shouldShow: Boolean) {
    visibility = if (shouldShow) View.VISIBLE else View.GONE
}

fun View.hide() {
    visibility = View.GONE
}
