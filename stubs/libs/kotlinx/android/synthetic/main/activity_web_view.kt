// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_web_view
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import io.jalvolia.core.R

val Activity.progressBarWeb: ProgressBar get() = findViewById(R.id.progressBarWeb)!!
val Activity.webView: WebView get() = findViewById(R.id.webView)!!
