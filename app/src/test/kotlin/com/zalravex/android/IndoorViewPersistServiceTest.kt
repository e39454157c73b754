/*
 * Checks that logging out clears both hint flags kept by IndoorViewPersistService.
 */
package com.zalravex.android

import com.zalravex.android.service.IndoorViewPersistService
import com.zalravex.auth.LogOutService
import com.zalravex.core.service.UnsecurePrefs
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndoorViewPersistServiceTest {

    @Test
    fun logoutResetsTheFlags() {
        val flags = service<IndoorViewPersistService>()
        flags.hasSeenSwipeHint = true
        flags.hasSeenProductPage = true

        service<LogOutService>().logOutRegistered()
        // A new instance over the same prefs reads the stored values rather than the old
        // instance's state.
        val reread = IndoorViewPersistService(service<UnsecurePrefs>())
        assertFalse(reread.hasSeenSwipeHint)
        assertFalse(reread.hasSeenProductPage)
    }
}
