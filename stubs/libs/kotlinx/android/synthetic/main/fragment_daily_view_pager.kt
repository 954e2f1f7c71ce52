// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_daily_view_pager
package kotlinx.android.synthetic.main.fragment_daily_view_pager

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.ui_components.TotalConsumptionView
import io.jalvolia.core.ui_components.TotalsView

/**
 * requireView() throws outside the fragment's view lifetime, and nothing is cached. Synthetics
 * cache per view and give null when the fragment has no view.
 */
val Fragment.allTotals: TotalsView get() = requireView().findViewById(R.id.allTotals)!!
val Fragment.buttonLink: MaterialButton get() = requireView().findViewById(R.id.buttonLink)!!
val Fragment.buttonNo: MaterialButton get() = requireView().findViewById(R.id.buttonNo)!!
val Fragment.buttonYes: MaterialButton get() = requireView().findViewById(R.id.buttonYes)!!
val Fragment.consumptionTotal: TotalConsumptionView get() = requireView().findViewById(R.id.consumptionTotal)!!
val Fragment.ivLeftArrow: AppCompatImageView get() = requireView().findViewById(R.id.ivLeftArrow)!!
val Fragment.ivRightArrow: AppCompatImageView get() = requireView().findViewById(R.id.ivRightArrow)!!
val Fragment.llData: LinearLayout get() = requireView().findViewById(R.id.llData)!!
val Fragment.textDescription: MaterialTextView get() = requireView().findViewById(R.id.textDescription)!!
val Fragment.textHeader: MaterialTextView get() = requireView().findViewById(R.id.textHeader)!!
val Fragment.toggle: MaterialButtonToggleGroup get() = requireView().findViewById(R.id.toggle)!!
val Fragment.tvHeaderText: MaterialTextView get() = requireView().findViewById(R.id.tvHeaderText)!!
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)!!
