/*
 * Reports whether the soft keyboard is open by listening to layout changes of the activity's
 * content view. Each subscription adds its own listener and removes it on disposal. Nothing is
 * emitted until the first layout pass, and distinctUntilChanged passes on only changes of state.
 */
package com.zalravex.adddevice

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class KeyboardManager(private val activity: FragmentActivity) {
    fun status(): Observable<KeyboardStatus> =
        Observable.create<KeyboardStatus> {
            val rootView = activity.findViewById<View>(android.R.id.content)

            val listener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    val rect = Rect()

                    rootView.getWindowVisibleDisplayFrame(rect)

                    val screenHeight = rootView.height

                    // The gap is the root height minus the bottom of the visible frame. With a
                    // 2000 px root and the frame bottom at 1400, the gap is 600, above the 300
                    // threshold, so OPEN is emitted.
                    val keypadHeight = screenHeight - rect.bottom
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        it.onNext(KeyboardStatus.OPEN)
                    } else {
                        it.onNext(KeyboardStatus.CLOSED)
                    }
                }

            rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            it.setCancellable { rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }.distinctUntilChanged()
}
