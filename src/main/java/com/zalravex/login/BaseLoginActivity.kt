/*
 * Wraps the base context of each login activity through Lokalise, so that resources its subclasses
 * load go through that wrapper.
 */
package com.zalravex.login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper

abstract class BaseLoginActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(
        LokaliseContextWrapper.wrap(newBase)
    )
}
