// Stand-in for the Kotlin Android Extensions synthetic properties of layout expandable_text_view
package kotlinx.android.synthetic.main.expandable_text_view.view

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

val View.ivExpand: AppCompatImageView get() = findViewById(R.id.ivExpand)!!
val View.rlItem: RelativeLayout get() = findViewById(R.id.rlItem)!!
val View.tvText: MaterialTextView get() = findViewById(R.id.tvText)!!
