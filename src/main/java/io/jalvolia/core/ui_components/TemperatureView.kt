/*
 * Shows a temperature as text with its unit and, when asked, opens an info dialog for it on tap.
 * setValue formats the value and wires the tap. showTemperatureDialog builds the dialog body from
 * the translation strings, that same text and the provider name.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.translation.TemperatureDialog

class TemperatureView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        inflate(context, R.layout.temperature_view, this)
        // The styled attributes are obtained and recycled without reading any value.
        context.obtainStyledAttributes(attrs, R.styleable.TemperatureView)
            .recycle()
    }


    fun setValue(temperature: Temperature, translation: TemperatureDialog, isClickable: Boolean) {
        // A NaN temperature hides the value view and skips the rest, so its old text and listener
        // stay as they were.
        findViewById<MaterialTextView>(R.id.txtValue).visibleIf(!temperature.temperature.isNaN())
        if (!temperature.temperature.isNaN()) {
            val value = Utilities.getFormattedValue(temperature.temperature, 0)

            val text = String.format("%s " + resources.getString(R.string.temperatureUnit), value)

            findViewById<MaterialTextView>(R.id.txtValue).text = text

            // The listener is set here when clickable and cleared otherwise, so a view reused
            // with false does not keep a listener from an earlier call.
            if (isClickable) {
                findViewById<MaterialTextView>(R.id.txtValue).setOnClickListener { showTemperatureDialog(text, temperature.provider, translation) }
            } else {
                findViewById<MaterialTextView>(R.id.txtValue).setOnClickListener(null)
            }
        }
    }

    private fun showTemperatureDialog(degrees: String, provider: String, translation: TemperatureDialog) {
        // The body is the description, a space, the temperature text in bold, a blank line, and
        // then the provider line with each "{{value}}" replaced by the provider.
        val description = SpannableStringBuilder()
            .append(translation.description)
            .append(" ")
            .apply {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val valueStart = length
                append(degrees)
                // The span runs from the length before the append to the length after it, so it
                // covers exactly the temperature text. Exclusive bounds keep the provider text
                // appended next from turning bold.
                setSpan(boldSpan, valueStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            .append("\n\n" + translation.provider.replace("{{value}}", provider))

        DialogFactory.buildInfoDialog(
            context,
            DialogFactory.Type.NONE,
            translation.header,
            description
        ).show()
    }
}
