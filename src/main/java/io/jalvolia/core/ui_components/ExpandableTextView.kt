/*
 * Text block that collapses text longer than five lines behind an expand icon and toggles between
 * collapsed and full on tap. Init inflates the layout and sets the text from the styled attribute
 * at index 0.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import io.jalvolia.core.R

import kotlinx.android.synthetic.main.expandable_text_view.view.*

class ExpandableTextView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    init {
        inflate(context, R.layout.expandable_text_view, this)

        context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView).apply {
            setText(getString(0))
            recycle()
        }
    }

    fun setText(text: String?) {
        tvText.text = text
        tvText.text = text
        tvText.maxLines = Int.MAX_VALUE
        ivExpand.visibility = View.GONE
        ivExpand.scaleY = 1.0f
        // Posting waits until layout, so lineCount reflects the full, unlimited text before it is
        // cut to five lines.
        tvText.post {
            if (tvText.lineCount > 5) {
                ivExpand.visibility = View.VISIBLE
                tvText.maxLines = 5
                tvText.text = text
            }
        }
        // The flag is captured fresh on each setText, and the new listener replaces the old one,
        // so new text always starts collapsed.
        var isTextViewClicked = false
        rlItem.setOnClickListener {
            if (tvText.lineCount > 5) {
                ivExpand.visibility = View.VISIBLE
                if (isTextViewClicked) {
                    tvText.maxLines = 5
                    isTextViewClicked = false
                    ivExpand.animate().scaleY(1.0f)
                } else {
                    tvText.maxLines = Int.MAX_VALUE
                    isTextViewClicked = true
                    // A scaleY of -1 flips the icon vertically to mark the expanded state.
                    ivExpand.animate().scaleY(-1.0f)
                }
                tvText.text = text
            }
        }
    }
}
