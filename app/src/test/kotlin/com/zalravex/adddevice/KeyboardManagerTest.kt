package com.zalravex.adddevice

import android.graphics.Rect
import android.view.View
import com.zalravex.android.hostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardManagerTest {

    @Test
    fun statusFollowsTheHiddenHeightAndEmitsOnlyChanges() {
        val activity = hostActivity()
        val observer = KeyboardManager(activity).status().test()
        val content = activity.findViewById<View>(android.R.id.content)
        val frame = Rect().also { content.getWindowVisibleDisplayFrame(it) }

        fun layoutWithHeight(height: Int) {
            content.layout(0, 0, frame.width(), height)
            content.viewTreeObserver.dispatchOnGlobalLayout()
        }
        layoutWithHeight(frame.bottom)
        layoutWithHeight(frame.bottom * 2)
        layoutWithHeight(frame.bottom * 2)
        layoutWithHeight(frame.bottom + frame.bottom / 10)

        assertEquals(listOf(KeyboardStatus.CLOSED, KeyboardStatus.OPEN, KeyboardStatus.CLOSED), observer.values())
    }
}
