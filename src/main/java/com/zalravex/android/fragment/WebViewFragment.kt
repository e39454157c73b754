/*
 * Shows one web page in a fragment, whose address is read from the arguments under INFO_URL_KEY.
 * onCreateView inflates the binding, shows the progress overlay and loads the address through
 * webVew, which makes the bound WebView transparent and passes it to configureWebView. That method
 * installs clients that keep navigation inside the view and toggle the overlay for each page, so
 * the binding must exist before webVew is read.
 */
package com.zalravex.android.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zalravex.android.R
import com.zalravex.android.databinding.FragmentWebviewBinding
import com.zalravex.viewcore.view.ProgressBlockerView
import io.flatcircle.viewhelper.hide
import io.flatcircle.viewhelper.show

class WebViewFragment : Fragment() {
    companion object {
        const val INFO_URL_KEY = "info_url_key"

        fun newInstance(args: Bundle): WebViewFragment {
            return WebViewFragment().apply { arguments = args }
        }

        // Terms page that is loaded with a desktop user agent
        const val URL_TERMS_CN = "https://www.vendor.example/terms-of-use.html"
    }

    /**
     * Read once on first access; null when there are no arguments or the key is missing, and then
     * onCreateView loads nothing.
     */
    val url: String? by lazy {
        arguments?.getString(INFO_URL_KEY)
    }

    lateinit var webViewDataBinding: FragmentWebviewBinding

    /**
     * Built from the current binding on each access, so configuration runs inside each view's
     * loadUrl call, after the arguments (and so url) are readable.
     */
    private val webVew: WebView get() {
        val webView = webViewDataBinding.webHtmlWidget
            .also { wView ->
            wView.setBackgroundColor(Color.TRANSPARENT)
        }
        return configureWebView(webView,webViewDataBinding.progressView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        webViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        setHasOptionsMenu(true)

        // Shown before loading so the overlay covers the view until onPageFinished hides it.
        webViewDataBinding.progressView.show()

        url?.let {
            if (it.isNotEmpty()) {
                webVew.loadUrl(it)
            }
        }

        return webViewDataBinding.root
    }


    private fun configureWebView(webView: WebView, progressBar: ProgressBlockerView?=null): WebView {
        webView.webChromeClient = object : WebChromeClient() {}

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Each link is loaded again in this same view and true is returned, so navigation
                // stays in the fragment instead of opening another app.
                view?.loadUrl(request?.url.toString())
                return true
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
            // The optional overlay is shown at every page start and hidden at every finish,
            // including link navigations and redirects.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar?.show()
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar?.hide()
            }
        }
        // Exact string match against the argument, so an address with extra query text or a
        // different scheme keeps the default user agent.
        if (url == URL_TERMS_CN) {
            webView.settings.userAgentString =
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_5) AppleWebKit/537.36 (KHTML, like " +
                        "Gecko) Chrome/83.0.4103.61 Safari/537.36"
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.useWideViewPort = true
        // Caching is off and the existing cache, including disk files, is cleared, so each load is
        // fetched from the network.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.clearCache(true)

        return webView
    }
}
