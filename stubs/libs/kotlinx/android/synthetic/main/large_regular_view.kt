// Stand-in for the Kotlin Android Extensions synthetic properties of layout large_regular_view
package kotlinx.android.synthetic.main.large_regular_view.view

import android.view.View
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

val View.tvValue: MaterialTextView get() = findViewById(R.id.tvValue)!!
