/*
 * Visibility helpers for View and ViewGroup, plus a radio button style that follows its checked
 * state. visibleIf hides with GONE and hideIf with INVISIBLE, and a null condition counts as
 * false.
 */
package io.jalvolia.core.utilities.extensions

import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.jalvolia.core.R

/**
 * Call after the checked state changes. API 23 and up use the resource-only overload, older
 * versions the context overload.
 */
fun MaterialRadioButton.updateTextAppearance() =
    if (Build.VERSION.SDK_INT >= 23) {
        setTextAppearance(
            if (isChecked) R.style.eliqBodyRegularText_Bold
            else R.style.eliqBodyRegularText
        )
    } else {
        setTextAppearance(
            context,
            if (isChecked) R.style.eliqBodyRegularText_Bold
            else R.style.eliqBodyRegularText
        )
    }

fun View.visibleIf(condition: Boolean?) = applyVisibility(condition, View.GONE)
fun View.hideIf(condition: Boolean?) = applyVisibility(condition, View.INVISIBLE)
fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.INVISIBLE
}

fun View.remove() {
    this.visibility = View.GONE
}

/**
 * ViewGroup overloads behave the same as the View ones above.
 */
fun ViewGroup.visibleIf(condition: Boolean?) = applyVisibility(condition, View.GONE)
fun ViewGroup.hideIf(condition: Boolean?) = applyVisibility(condition, View.INVISIBLE)
fun ViewGroup.show() {
    this.visibility = View.VISIBLE
}

fun ViewGroup.hide() {
    this.visibility = View.INVISIBLE
}

fun ViewGroup.remove() {
    this.visibility = View.GONE
}

private fun View.applyVisibility(condition: Boolean?, status: Int) {
    // For example, visibleIf(null) on a VISIBLE view gives visible false and sets GONE.
    // hideIf(true) on a VISIBLE view returns early without assigning.
    val visible: Boolean = condition ?: false

    if ((visible && this.visibility == View.VISIBLE) || (!visible && this.visibility == status)) {
        return
    }

    this.visibility = if (visible) View.VISIBLE else status
}

private fun ViewGroup.applyVisibility(condition: Boolean?, status: Int) {
    val visible: Boolean = condition ?: false

    if ((visible && this.visibility == View.VISIBLE) || (!visible && this.visibility == status)) {
        return
    }

    this.visibility =
        if (visible) View.VISIBLE else status
}
