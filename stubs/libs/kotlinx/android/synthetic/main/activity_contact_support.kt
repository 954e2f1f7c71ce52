// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_contact_support
package kotlinx.android.synthetic.main.activity_contact_support

import android.app.Activity
import android.widget.LinearLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

/**
 * Not cached, and throws when absent; synthetics cache the view and give null.
 */
val Activity.btnEmail: MaterialButton get() = findViewById(R.id.btnEmail)!!
val Activity.llCall: LinearLayout get() = findViewById(R.id.llCall)!!
val Activity.loadingSpinner: SpinKitView get() = findViewById(R.id.loadingSpinner)!!
val Activity.tvPhone: MaterialTextView get() = findViewById(R.id.tvPhone)!!
