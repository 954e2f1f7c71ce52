/*
 * Prepares a WebView for a fresh login page load by wiping its cache, history and cookies,
 * enabling JavaScript, DOM storage and multi-window support, fixing the user agent and then
 * loading the given URL. A WebChromeClient attached before loading drives the progress bar and
 * tears the WebView down when the page closes its window. initWebView is the only public entry
 * point; it sets only the chrome client, so a caller can add its own WebViewClient afterwards
 * without either replacing the other.
 */
package io.jalvolia.core.login.ui.keycloak

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import timber.log.Timber

class KeyCloakWebController(
    private val context: Context,
    private val url: String,
    private val webView: WebView,
    private val progressBarWeb: ProgressBar
) {

    /**
     * Sent as the user agent for every request in place of the WebView default.
     */
    private val USER_AGENT = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"

    fun initWebView() {
        with(webView) {
            // Passing true also drops cached files on disk, so together with LOAD_NO_CACHE no
            // resource from an earlier session is reused.
            clearCache(true)
            clearHistory()
        }
        // Runs before loadUrl so cookies from a previous login are not sent with the first
        // request.
        clearCookies()
        with(webView.settings) {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            userAgentString = USER_AGENT
        }
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // The chrome client is attached before loadUrl so the first progress callbacks reach the
        // bar.
        initProgressBar()
        webView.loadUrl(url)
    }

    private fun initProgressBar() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is shown only while it is GONE. For example, progress 30 shows the bar
                // and sets it to 30, and progress 100 sets it to 100 and then removes it.
                if (newProgress < 100 && progressBarWeb.visibility == View.GONE) {
                    progressBarWeb.show()
                }
                progressBarWeb.progress = newProgress
                if (newProgress == 100) {
                    progressBarWeb.remove()
                }
            }

            // After the page closes its window, the WebView is destroyed, so this controller's
            // webView must not be used again.
            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
                webView.destroy()
                webView.remove()
            }
        }
    }

    /**
     * Clears cookies
     * [Context] is needed for lower api fallback
     */
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        // API 22 and above clears cookies asynchronously with no callback and flushes them to
        // storage. Older releases go through CookieSyncManager, which needs the Context held by
        // this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Timber.d("Using clearCookies code for API >=%s", Build.VERSION_CODES.LOLLIPOP_MR1)
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } else {
            Timber.d("Using clearCookies code for API <%s", Build.VERSION_CODES.LOLLIPOP_MR1)
            val cookieSyncManager = CookieSyncManager.createInstance(context)
            cookieSyncManager.startSync()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncManager.stopSync()
            cookieSyncManager.sync()
        }
    }

}
