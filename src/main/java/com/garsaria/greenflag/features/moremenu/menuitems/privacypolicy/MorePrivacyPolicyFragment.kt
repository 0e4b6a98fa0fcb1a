/*
 * Shows a web page, given as a URL, inside a fragment. newInstance puts the URL into the arguments
 * bundle, and onCreateView inflates the layout, finds its WebView and passes the lazily read URL
 * to setupWebView. setupWebView turns JavaScript off, installs a WebViewClient and starts the
 * load. Callers may set the three handler properties to hear when a load starts, when it finishes
 * and when it fails. Each handler is read only when its callback fires, so assigning one late just
 * misses any events that came before.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.privacypolicy

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.garsaria.greenflag.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.segment.GFAnalyticsPage

class MorePrivacyPolicyFragment: GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.privacyPolicy
    /**
     * Read from the arguments that newInstance sets, so a fragment the system recreates keeps it.
     */
    val url: String by lazy { requireNotNull(requireArguments().getString(ARG_URL)) }
    /**
     * Called after each finished page load, once the WebView has been made visible; null means no
     * one is told.
     */
    var onEndLoadHandler: (() -> Unit)? = null
    var onStartLoadHandler: (() -> Unit)? = null
    /**
     * Shared by the general error callback and the SSL error callback, so a listener cannot tell
     * the two apart.
     */
    var onErrorHandler: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_more_privacy_policy, container, false)
        view.findViewById<WebView>(R.id.more_privacy_policy_id).let { webView ->
            setupWebView(webView, this.url)
        }
        return view
    }

    private fun setupWebView(webView: WebView, url: String) {
        webView.settings.javaScriptEnabled = false
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This is the only place visibility is changed, and it runs again on every
                // finished load.
                webView.visibility = View.VISIBLE
                onEndLoadHandler?.invoke()
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onStartLoadHandler?.invoke()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                onErrorHandler?.invoke()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // The base implementation cancels the request, so a page with a certificate
                // problem is not loaded; the error handler is told afterwards.
                super.onReceivedSslError(view, handler, error)
                onErrorHandler?.invoke()
            }
        }
        // Loading starts while the view is being built, so a handler must be set before
        // onCreateView runs to catch the first onPageStarted.
        webView.loadUrl(url)
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): MorePrivacyPolicyFragment {
            val privacyPolicyFragment =
                MorePrivacyPolicyFragment()
            privacyPolicyFragment.apply {
                // apply returns the same instance, so the fragment returned below already carries
                // the bundle that the url property reads.
                arguments = Bundle().apply { putString(ARG_URL, url) }
            }
            return privacyPolicyFragment
        }
    }
}
