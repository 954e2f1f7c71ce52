/*
 * A vertical compound view that shows a header above a value, filled either from XML attributes or
 * through the setters.
 */
package io.jalvolia.core.main_menu.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.google.android.material.textview.MaterialTextView

import io.jalvolia.core.R

class SettingsValueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = LinearLayout.VERTICAL
        inflate(context, R.layout.settings_value_view, this)
        // Attributes are read by index, so 0 and 1 must match the attribute order of the
        // SettingsValueView styleable. A missing attribute gives null, which the setters accept
        // and show as empty text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsValueView)
        setHeader(typedArray.getString(0))
        setText(typedArray.getString(1))
        typedArray.recycle()
    }

    fun setHeader(header: String?) {
        findViewById<MaterialTextView>(R.id.tvTitle).text = header
    }

    fun setText(text: String?) {
        findViewById<MaterialTextView>(R.id.tvValue).text = text
    }

    fun setSelectable(selectable: Boolean) {
        findViewById<MaterialTextView>(R.id.tvValue).setTextIsSelectable(selectable)
        // Selectable values get exactly five lines and others get one, because setLines fixes the
        // view's height at that many lines.
        val lines = if (selectable) 5 else 1
        findViewById<MaterialTextView>(R.id.tvValue).setLines(lines)
    }
}
