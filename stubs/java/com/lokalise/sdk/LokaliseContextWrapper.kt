// Stand-in for the Lokalise translation SDK (not served): wraps nothing, the app's own resources are served.
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper

class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context): Context = LokaliseContextWrapper(context)
    }
}
