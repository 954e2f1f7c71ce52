/*
 * Sets up a WebView for one page load with cache, history and cookies wiped first, then
 * JavaScript, DOM storage, no caching, wide viewport and a fixed mobile user agent. A chrome
 * client drives the optional progress bar and hides the view when the page closes its window. A
 * WebViewClient destroys the view and calls redirectListener once a started URL contains
 * redirectUrl. The same client reloads a page whose title comes back blank, once per URL.
 */
package io.jalvolia.core.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import timber.log.Timber

/**
 * A null or blank redirectUrl turns redirect detection off, and the default redirectListener does
 * nothing.
 */
class WebController(
    private val context: Context,
    private val url: String,
    private val webView: WebView,
    private val progressBarWeb: ProgressBar? = null,
    private val redirectUrl: String? = null,
    private val redirectListener: () -> Unit = {}
) {

    // Sent on every request through userAgentString in initWebView.
    private val USER_AGENT =
        "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 " +
                "(KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"

    // Call once the WebView is attached, since it clears state, configures, loads url and installs
    // both clients.
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        webView.apply {
            // Passing true also deletes the cache files on disk, not just memory.
            clearCache(true)
            clearHistory()
        }

        clearCookies()

        webView.settings.apply {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true // HTML5
            // With the cache already cleared, this makes every resource come from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            // Together with useWideViewPort, the page is zoomed out to fit the screen width.
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            // Multiple-window support routes window.open and window.close to the chrome client,
            // where onCloseWindow handles closing.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            userAgentString = USER_AGENT
        }

        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        initProgressBar()

        webView.loadUrl(url)

        setListener()
    }

    private fun setListener() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                redirectUrl?.let {
                    // A blank redirectUrl is skipped because every string contains the empty
                    // string. Otherwise any started URL with redirectUrl as a substring destroys
                    // the view before the listener runs.
                    if (it.isNotBlank() && !url.isNullOrEmpty() && url.contains(it)) {
                        webView.destroy()
                        redirectListener.invoke()
                    }
                }
            }

            // Returning false keeps every navigation inside this WebView instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            // Remembers the last URL reloaded, so a page whose title stays blank is reloaded only
            // once in a row.
            private var reloadedUrl: String? = null

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // For example, URL A finishes with a blank title, so A is stored and reloaded.
                // When A finishes blank again, url equals reloadedUrl and no reload happens.
                if (view?.title.isNullOrBlank() && url != reloadedUrl) {
                    reloadedUrl = url
                    view?.reload() // If we couldn't get a title from the webview, fire a reload
                }
            }
        }
    }

    private fun initProgressBar() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                progressBarWeb?.let {
                    // The bar reappears only if it is GONE, as it is after a previous load reached
                    // 100.
                    if (progress < 100 && it.visibility == View.GONE) {
                        it.show()
                    }

                    it.progress = progress
                    // Reaching 100 sets the bar to GONE, which the check above treats as the cue
                    // to show it on the next load.
                    if (progress == 100) {
                        it.remove()
                    }
                }
            }

            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
                webView.destroy()
                (webView as ViewGroup).remove()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()

        // API 22 and up removes cookies asynchronously and flushes to storage. Older versions wrap
        // the removal calls in a CookieSyncManager sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Timber.d("Using clearCookies code for API >=%s", "22")
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } else {
            Timber.d("Using clearCookies code for API <%s", "22")
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }
}
