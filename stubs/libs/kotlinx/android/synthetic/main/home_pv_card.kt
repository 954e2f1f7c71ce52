// Stand-in for the Kotlin Android Extensions synthetic properties of layout home_pv_card
package kotlinx.android.synthetic.main.home_pv_card.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.ui_components.LargeRegularTextView

/**
 * A missing id throws here, where synthetic View properties return null and only fail once the
 * result is used.
 */
val View.btnInsights: AppCompatTextView get() = findViewById(R.id.btnInsights)!!
val View.ivConsumptionTrend: AppCompatImageView get() = findViewById(R.id.ivConsumptionTrend)!!
val View.ivProductionTrend: AppCompatImageView get() = findViewById(R.id.ivProductionTrend)!!
val View.llConsumptionTrend: LinearLayoutCompat get() = findViewById(R.id.llConsumptionTrend)!!
val View.llDataView: LinearLayoutCompat get() = findViewById(R.id.llDataView)!!
val View.llDay: LinearLayoutCompat get() = findViewById(R.id.llDay)!!
val View.llMonth: LinearLayoutCompat get() = findViewById(R.id.llMonth)!!
val View.llProductionTrend: LinearLayoutCompat get() = findViewById(R.id.llProductionTrend)!!
val View.progressBar: View get() = findViewById(R.id.progressBar)!!
val View.tvConsumptionPercent: MaterialTextView get() = findViewById(R.id.tvConsumptionPercent)!!
val View.tvDay: MaterialTextView get() = findViewById(R.id.tvDay)!!
val View.tvDayConsumption: LargeRegularTextView get() = findViewById(R.id.tvDayConsumption)!!
val View.tvDayProduction: LargeRegularTextView get() = findViewById(R.id.tvDayProduction)!!
val View.tvMonth: MaterialTextView get() = findViewById(R.id.tvMonth)!!
val View.tvMonthConsumption: LargeRegularTextView get() = findViewById(R.id.tvMonthConsumption)!!
val View.tvMonthProduction: LargeRegularTextView get() = findViewById(R.id.tvMonthProduction)!!
val View.tvNoData: MaterialTextView get() = findViewById(R.id.tvNoData)!!
val View.tvProductionPercent: MaterialTextView get() = findViewById(R.id.tvProductionPercent)!!
