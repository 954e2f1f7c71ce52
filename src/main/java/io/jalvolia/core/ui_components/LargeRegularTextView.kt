/*
 * Vertical layout around one text view whose text can be shown in a bold or a normal style, with
 * the energy unit part drawn smaller. Init reads a color from the attribute at index 0, defaulting
 * to white. setBold and setNormal first apply the style, then set the resized text.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.widget.LinearLayout

import io.jalvolia.core.R

import kotlinx.android.synthetic.main.large_regular_view.view.*

/**
 * A regular TextView that can change its size with a normal or bold font
 */
class LargeRegularTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.large_regular_view, this)
        context.obtainStyledAttributes(attrs, R.styleable.LargeRegularTextView).apply {
            setTextColorRes(getColor(0, Color.WHITE))
            recycle()
        }
    }

    fun setBold(text: String) {
        setTextAppearance(R.style.eliqHeading1SmallText)
        tvValue.text = text.changeSizeOfSubString(resources.getString(R.string.energyUnit))
    }

    fun setNormal(text: String) {
        setTextAppearance(R.style.eliqBodySmallText)
        tvValue.text = text.changeSizeOfSubString(resources.getString(R.string.energyUnit))
    }

    // Takes a resolved color value, not a resource id, and passes it straight to the text view.
    fun setTextColorRes(color: Int) {
        tvValue.setTextColor(color)
    }

    @Suppress("DEPRECATION")
    private fun setTextAppearance(style: Int) {
        // The single-argument setTextAppearance exists only from API 23; older devices need the
        // context variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvValue.setTextAppearance(style)
        } else tvValue.setTextAppearance(context, style)
    }

    // Only the first occurrence is shrunk to 78%: for subStr found at index 5 with length 3, the
    // span covers 5 to 8. Text without subStr is returned unchanged.
    private fun String.changeSizeOfSubString(subStr: String): CharSequence {
        return if (contains(subStr)) {
            val startIndex = indexOf(subStr)
            val endIndex = startIndex + subStr.length
            val spannable = SpannableString(this)
            spannable.setSpan(RelativeSizeSpan(0.78f), startIndex, endIndex, 0)
            spannable
        } else this
    }
}
