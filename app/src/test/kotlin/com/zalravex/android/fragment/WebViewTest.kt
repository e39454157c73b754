/*
 * Checks the two web fragments and the web activity under Robolectric, reading what each WebView
 * loaded from its shadow, since no page is fetched. Each case attaches a fragment or starts the
 * activity with a URL argument, then asserts on the last loaded URL, the user agent, the progress
 * view or the toolbar title. The back-stack case needs the fragment's view to be destroyed and
 * rebuilt, so it replaces the fragment, pops it back and only then looks up the new WebView.
 */
package com.zalravex.android.fragment

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.zalravex.android.R
import com.zalravex.android.hostActivity
import com.zalravex.android.idle
import com.zalravex.devicedetails.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    /**
     * commitNow runs the transaction synchronously, so requireView can find the WebView as soon as
     * this returns.
     */
    private fun webViewFor(url: String): WebView {
        val activity = hostActivity()
        val fragment = WebViewFragment.newInstance(bundleOf(WebViewFragment.INFO_URL_KEY to url))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.web_html_widget)
    }

    @Test
    fun webPageFragmentLoadsItsUrlWithTheDesktopAgentOnlyForTheTerms() {
        val terms = webViewFor(WebViewFragment.URL_TERMS_CN)
        assertEquals(WebViewFragment.URL_TERMS_CN, shadowOf(terms).lastLoadedUrl)
        assertTrue(terms.settings.userAgentString.contains("Macintosh"))

        // The same URL with a query string appended is a different page, so it must not get the
        // terms page's desktop agent.
        val other = webViewFor(WebViewFragment.URL_TERMS_CN + "?lang=en")
        assertEquals(WebViewFragment.URL_TERMS_CN + "?lang=en", shadowOf(other).lastLoadedUrl)
        assertNotEquals(terms.settings.userAgentString, other.settings.userAgentString)
    }

    /** Both web fragments, back from the back stack with a new view: the page loads into it and its progress hides. */
    @Test
    fun webFragmentsLoadIntoTheirNewViewAfterTheBackStack() {
        val activity = hostActivity()
        val url = "https://help.example/filters"
        listOf(
            WebViewFragment.newInstance(bundleOf(WebViewFragment.INFO_URL_KEY to url)),
            com.zalravex.devicedetails.fragment.WebViewFragment.newInstance(bundleOf(com.zalravex.devicedetails.fragment.WebViewFragment.INFO_URL_KEY to url)),
        ).forEach { fragment ->
            val fm = activity.supportFragmentManager
            fm.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            // Pushing a blank fragment on the back stack destroys the web fragment's view; popping
            // brings the fragment back with a new view, into which it must load the URL again.
            fm.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
            fm.executePendingTransactions()
            fm.popBackStackImmediate()

            val web = fragment.requireView().findViewById<WebView>(R.id.web_html_widget)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            // The shadow WebView never finishes a load by itself, so the test calls the fragment's
            // client directly; that call must hide the progress view.
            shadowOf(web).webViewClient.onPageFinished(web, url)
            assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progress_view).visibility)
        }
    }

    @Test
    fun webViewActivityShowsTheTitleLoadsTheUrlAndAnyMenuItemCloses() {
        val intent = WebViewActivity.getCallingIntent(ApplicationProvider.getApplicationContext(), "Filter guide", "https://help.example/filters")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Filter guide", activity.findViewById<Toolbar>(com.zalravex.devicedetails.R.id.toolbar).title)
        val web = activity.findViewById<WebView>(com.zalravex.devicedetails.R.id.web_html_widget)
        assertEquals("https://help.example/filters", shadowOf(web).lastLoadedUrl)

        // An arbitrary item id shows that the activity finishes on any menu item, not only on a
        // home or close id.
        activity.onOptionsItemSelected(RoboMenuItem(12345))
        assertTrue(activity.isFinishing)
    }
}
