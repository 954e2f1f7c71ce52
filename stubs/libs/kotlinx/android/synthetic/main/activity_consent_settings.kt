// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_consent_settings
package kotlinx.android.synthetic.main.activity_consent_settings

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import io.jalvolia.core.R

val Activity.btnLine: View get() = findViewById(R.id.btnLine)!!
val Activity.buttonLink: MaterialButton get() = findViewById(R.id.buttonLink)!!
val Activity.textDescription: AppCompatTextView get() = findViewById(R.id.textDescription)!!
