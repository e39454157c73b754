// Stand-in for the flatcircle LiveData helper (not served): observe only non-null values.
package io.flatcircle.livedatahelper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) { value -> if (value != null) observer(value) }
}
