/*
 * Shows a web page whose address comes from the fragment arguments, with a progress blocker over
 * it while pages load. onViewCreated shows the blocker and loads the address through the webVew
 * getter, which looks up the WebView and runs configureWebView on it. That client keeps followed
 * links in the WebView, showing the blocker on each page start and hiding it on each finish.
 */
package com.zalravex.devicedetails.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.zalravex.devicedetails.R
import com.zalravex.viewcore.view.ProgressBlockerView
import io.flatcircle.viewhelper.hide
import io.flatcircle.viewhelper.show

class WebViewFragment: Fragment() {

    /**
     * Read once on first use; null when there are no arguments or no string under INFO_URL_KEY.
     */
    private val url: String? by lazy {
        arguments?.getString(INFO_URL_KEY)
    }

    /**
     * Built on each access from the current view, which must come after onCreateView because
     * requireView throws before then. The client and settings are applied here, once a view.
     * A transparent background shows through until content draws.
     */
    private val webVew: WebView get() =
        requireView().findViewById<WebView>(R.id.web_html_widget)
            .apply {
                setBackgroundColor(Color.TRANSPARENT)
            }.run {
                configureWebView(this)
            }

    private val progressView: ProgressBlockerView get() =
        requireView().findViewById(R.id.progress_view)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        progressView.show()

        // With a null or empty address nothing loads, so no page event hides the progress view
        // shown above.
        url?.let {
            if (it.isNotEmpty()) {
                webVew.loadUrl(it)
            }
        }
    }

    companion object {

        const val INFO_URL_KEY = "info_url_key"

        fun newInstance(args: Bundle): WebViewFragment {
            return WebViewFragment().apply {
                arguments = args
            }
        }
    }

    private fun configureWebView(webView: WebView): WebView {
        // The progress view of the same view as this WebView, also when a later view replaces it.
        val progressView = this.progressView
        webView.webViewClient = object: WebViewClient() {
            // Loading the address here and returning true keeps each followed link in this
            // WebView; the String overload below does the same where older platforms call it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressView.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressView.hide()
            }

        }
        // JavaScript runs, and the wide viewport lets pages set their own layout width from their
        // viewport tag.
        webView.settings.javaScriptEnabled = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.useWideViewPort = true
        // Skipping the cache and also clearing it, disk files included, makes each load fetch from
        // the network.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.clearCache(true)
        return webView
    }

}
