/*
 * Declares a fragment that can be told to show its expanding state.
 */
package com.zalravex.android.fragment

interface CollapsedFragment {
    fun showExpanding()
}
