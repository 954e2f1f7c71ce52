// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_budget_view_pager
package kotlinx.android.synthetic.main.activity_budget_view_pager

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

/**
 * Looked up anew on each access, and throws when absent; synthetics cache the view and give null.
 */
val Activity.ivLeftArrow: AppCompatImageView get() = findViewById(R.id.ivLeftArrow)!!
val Activity.ivRightArrow: AppCompatImageView get() = findViewById(R.id.ivRightArrow)!!
val Activity.tvHeaderText: MaterialTextView get() = findViewById(R.id.tvHeaderText)!!
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)!!
