/*
 * Shows a web page in a WebView with a toolbar title and, when the Intent carries a share link, a
 * share button. Sharing a link ending in .pdf first checks storage write permission, whose answer
 * reaches the share button through the permissionGranted LiveData. If permission is granted, the
 * PDF is downloaded to the public Downloads folder and shared as a file; otherwise, or if the
 * download fails, the link is shared as plain text.
 */
package io.jalvolia.core.ui_components

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.utilities.observeOnce
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.android.synthetic.main.activity_web_view.*
import java.io.File

class WebViewActivity : BaseActivity() {
    override val screen = Screen.WEB_VIEW
    /**
     * Storage permission outcome: null until checkPermission or onRequestPermissionsResult posts
     * true or false, and the share button's observer ignores null.
     */
    private val permissionGranted = MutableLiveData<Boolean?>(null)
    private val permissionCode = 123

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Missing url, title and fileName extras become empty strings, while a missing shareUrl
        // stays null so no share button is set up.
        val url = intent.getStringExtra("url").orEmpty()
        val shareUrl = intent.getStringExtra("shareUrl")
        val toolbarTitle = intent.getStringExtra("title").orEmpty()
        val pdfFileName = intent.getStringExtra("fileName").orEmpty()

        val features = MutableFeatures.create(this)

        // The FAQ page is recognised only by its translated title; when the debug feature hides
        // it, a placeholder is shown and no WebView is loaded.
        if (toolbarTitle == translation.settings_menu_options.faq
            && features.hideFAQPage.value == true
        ) {
            setNotImplementedView(translation.settings_menu_options.faq)
        } else {
            setUpView(url, toolbarTitle, shareUrl, pdfFileName)
        }
    }

    private fun setUpView(
        url: String,
        toolbarTitle: String,
        shareUrl: String?,
        pdfFileName: String
    ) {
        setContentView(R.layout.activity_web_view)

        setBackArrow()
        hideNotificationIcon()
        setTitle(toolbarTitle)
        shareUrl?.let { link ->
            setShareButton {
                if (link.endsWith(".pdf", true)) {
                    // checkPermission delivers its answer through postValue or after the system
                    // dialog, never synchronously, so the actual share happens inside the
                    // observer.
                    checkPermission()
                    permissionGranted.observeOnce(this) { permOk ->
                        if (permOk == null) {
                            return@observeOnce
                        } else if (permOk) {
                            openShareChooser(link, pdfFileName)
                        } else {
                            shareUrl(link)
                        }
                    }
                } else {
                    shareUrl(link)
                }
            }
        }

        // Pages run with JavaScript and DOM storage, bypass the cache on every load, and are
        // fitted to the screen width with pinch zoom but no zoom buttons.
        webView.settings.apply {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // String.contains is true for an empty needle, so the non-empty check stops every
                // URL from closing the screen.
                val isPaymentFinished = getString(R.string.payment_url)
                //Check if payment was completed
                if (isPaymentFinished.isNotEmpty() && !url.isNullOrEmpty() && url.contains(
                        isPaymentFinished
                    )
                ) {
                    finish()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            // Set after one reload of an untitled page and cleared once a titled page finishes:
            // untitled, reload, still untitled, stop, so there is no reload loop.
            private var reloadedUntitled = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                //reload once when the page finished without a title
                if (view?.title.isNullOrBlank()) {
                    if (!reloadedUntitled) {
                        reloadedUntitled = true
                        view?.let {
                            view.reload()
                        }
                    }
                } else {
                    reloadedUntitled = false
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress < 100 && progressBarWeb.visibility == View.GONE) {
                    progressBarWeb.visibility = View.VISIBLE
                }

                progressBarWeb.progress = newProgress

                if (newProgress == 100) {
                    progressBarWeb.visibility = View.GONE
                }
            }

            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)

                // A page that closes its own window leaves the activity as if back was pressed.
                onBackPressed()
            }
        }

        webView.loadUrl(url)
    }

    private fun openShareChooser(url: String, pdfFileName: String?) {
        showLoadingDialog()
        PRDownloader.initialize(applicationContext)

        // Uses the URL's last path segment unless a name was passed, e.g. .../docs/bill.pdf gives
        // bill.pdf, while fileName invoice gives invoice.pdf.
        val fileName = if (pdfFileName.isNullOrEmpty()) {
            url.substring(url.lastIndexOf("/") + 1)
        } else {
            "$pdfFileName.pdf" // adds .pdf at the end
        }
        val pathToFile =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

        PRDownloader.download(url, pathToFile, fileName).build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    dismissLoadingDialog()
                    sharePdf(pathToFile, fileName)
                }

                // On a failed download the dialog still closes and the link is shared as text
                // instead.
                override fun onError(error: com.downloader.Error?) {
                    dismissLoadingDialog()
                    shareUrl(url)
                }
            })

    }

    private fun sharePdf(pathToPDF: String, pdfFileName: String) {
        val intent = Intent()
        // The grant flags let the receiving app open the content URI built by uriFromFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = Intent.ACTION_SEND
        val file = File(pathToPDF, pdfFileName)
        intent.type = "application/*"
        intent.putExtra(Intent.EXTRA_STREAM, uriFromFile(this, file) as Parcelable?)
        startActivity(Intent.createChooser(intent, null))
    }

    private fun uriFromFile(context: Context, file: File): Uri {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.example.energyapp.provider", file)
        } else Uri.fromFile(file)
    }

    private fun shareUrl(url: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a matching request code with a granted first result counts; any other code, or an
        // empty array from a cancelled dialog, posts false.
        if (requestCode == permissionCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            permissionGranted.postValue(true)
        } else {
            permissionGranted.postValue(false)
        }
    }

    private fun checkPermission() {
        // Below Android M permissions are granted at install, so true is posted at once; on M and
        // later the dialog appears only if the permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionCode
                )
            } else {
                permissionGranted.postValue(true)
            }
        } else {
            permissionGranted.postValue(true)
        }

    }
}
