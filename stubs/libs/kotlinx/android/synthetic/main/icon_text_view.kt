// Stand-in for the Kotlin Android Extensions synthetic properties of layout icon_text_view
package kotlinx.android.synthetic.main.icon_text_view.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

val View.ivIcon: AppCompatImageView get() = findViewById(R.id.ivIcon)!!
val View.tvValue: MaterialTextView get() = findViewById(R.id.tvValue)!!
