// Stand-in for the Kotlin Android Extensions synthetic properties of layout graph_marker_view_all_values
package kotlinx.android.synthetic.main.graph_marker_view_all_values.view

import android.view.View
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R

/**
 * Throws when the view has no child with this id, where synthetic View properties give null.
 */
val View.cardView: View get() = findViewById(R.id.cardView)!!
val View.rowConsumption: View get() = findViewById(R.id.rowConsumption)!!
val View.rowForecast: View get() = findViewById(R.id.rowForecast)!!
val View.rowPrice: View get() = findViewById(R.id.rowPrice)!!
val View.rowProduction: View get() = findViewById(R.id.rowProduction)!!
val View.rowTemperature: View get() = findViewById(R.id.rowTemperature)!!
val View.tvForecast: MaterialTextView get() = findViewById(R.id.tvForecast)!!
val View.tvTemperatureForecast: MaterialTextView get() = findViewById(R.id.tvTemperatureForecast)!!
val View.tvTitle: MaterialTextView get() = findViewById(R.id.tvTitle)!!
val View.valueConsumption: MaterialTextView get() = findViewById(R.id.valueConsumption)!!
val View.valueForecast: MaterialTextView get() = findViewById(R.id.valueForecast)!!
val View.valuePrice: MaterialTextView get() = findViewById(R.id.valuePrice)!!
val View.valueProduction: MaterialTextView get() = findViewById(R.id.valueProduction)!!
val View.valueTemperature: MaterialTextView get() = findViewById(R.id.valueTemperature)!!
