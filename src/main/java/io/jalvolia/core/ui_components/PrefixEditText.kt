/*
 * Paints a prefix in front of the typed text and moves the text start right to make room for it. A
 * value from the layout attribute or setPrefixes is only staged at first. It becomes the drawn
 * prefix, with a trailing space, when the field gains focus. After that, the next measure pass
 * pads the text once and every draw paints the prefix.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import io.jalvolia.core.R

class PrefixEditText(context: Context, attributeSet: AttributeSet?) :
    TextInputEditText(context, attributeSet) {
    /**
     * -1f until the padding shift happens; after that it holds the earlier left compound padding,
     * which is also the prefix's x position.
     */
    private var mOriginalLeftPadding = -1f
    private var prefix = ""
    private var tempPrefix = ""

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.PrefixEditText).apply {
            getString(0)?.let { setPrefixes(it) }
            recycle()
        }
    }

    fun setPrefixes(fix: String) {
        tempPrefix = fix
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) prefix = "$tempPrefix "
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculatePrefix()
    }

    // Shifts the text start once so the drawn prefix fits in front of it
    private fun calculatePrefix() {
        // Example: prefix "ab " with glyph widths 7, 7 and 4 and a compound left padding of 16
        // sets the left padding to 34.
        if (mOriginalLeftPadding == -1f && prefix.isNotBlank()) {
            val widths = FloatArray(prefix.length)
            paint.getTextWidths(prefix, widths)
            var textWidth = 0f
            for (w in widths) {
                textWidth += w
            }
            mOriginalLeftPadding = compoundPaddingLeft.toFloat()
            setPadding((textWidth + mOriginalLeftPadding).toInt(), paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (prefix.isNotBlank() && canvas != null) {
            // Uses the first line's baseline so the prefix lines up with the typed text.
            val textHeight = getLineBounds(0, null)
            canvas.drawText(prefix, mOriginalLeftPadding, textHeight.toFloat(), paint)
        }
    }
}
