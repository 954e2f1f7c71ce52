/*
 * Vertical layout that inflates an icon above a text value and takes its text from the styled
 * attribute at index 1.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import io.jalvolia.core.R

import kotlinx.android.synthetic.main.icon_text_view.view.*

/**
 * A TextView with an Icon above
 */
class IconTextView constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.icon_text_view, this)
        context.obtainStyledAttributes(attrs, R.styleable.IconTextView).apply {
            setText(getString(1))
            // Passing 0 to setBackgroundResource removes the background, so the icon starts empty
            // until setIcon is called.
            setIcon(0)
            recycle()
        }
    }

    fun setText(text: String?) {
        tvValue.text = text
    }

    fun setIcon(resId: Int) {
        ivIcon.setBackgroundResource(resId)
    }
}
