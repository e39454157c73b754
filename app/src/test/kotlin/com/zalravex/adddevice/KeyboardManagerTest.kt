/*
 * Checks that KeyboardManager's status stream reads OPEN or CLOSED from how far the content view
 * reaches past the window's visible frame. It also checks that the stream emits only when that
 * status changes and releases its global layout listener on dispose.
 */
package com.zalravex.adddevice

import android.graphics.Rect
import android.view.View
import com.zalravex.android.hostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class KeyboardManagerTest {

    @Test
    fun statusFollowsTheHiddenHeightAndEmitsOnlyChanges() {
        val activity = hostActivity()
        val content = activity.findViewById<View>(android.R.id.content)
        // Counted before subscribing because the activity may already hold layout listeners, so
        // the final check compares against this baseline rather than zero.
        val listenersBefore = layoutListeners(content)
        val observer = KeyboardManager(activity).status().test()
        val frame = Rect().also { content.getWindowVisibleDisplayFrame(it) }

        // Sets the content height by hand, then fires the global layout callback directly so the
        // manager's listener runs at once.
        fun layoutWithHeight(height: Int) {
            content.layout(0, 0, frame.width(), height)
            content.viewTreeObserver.dispatchOnGlobalLayout()
        }
        // Traced: frame.bottom hides nothing (CLOSED), twice frame.bottom hides a whole frame
        // (OPEN), the repeat emits nothing, and a tenth extra reads CLOSED again.
        layoutWithHeight(frame.bottom)
        layoutWithHeight(frame.bottom * 2)
        layoutWithHeight(frame.bottom * 2)
        layoutWithHeight(frame.bottom + frame.bottom / 10)

        assertEquals(listOf(KeyboardStatus.CLOSED, KeyboardStatus.OPEN, KeyboardStatus.CLOSED), observer.values())

        // disposing lets go of the layout listener
        observer.dispose()
        assertEquals(listenersBefore, layoutListeners(content))
    }

    /**
     * Reads ViewTreeObserver's private listener list by reflection; a list never created counts as
     * zero.
     */
    private fun layoutListeners(view: View): Int =
        ReflectionHelpers.getField<Any?>(view.viewTreeObserver, "mOnGlobalLayoutListeners")
            ?.let { ReflectionHelpers.callInstanceMethod<Int>(it, "size") } ?: 0
}
