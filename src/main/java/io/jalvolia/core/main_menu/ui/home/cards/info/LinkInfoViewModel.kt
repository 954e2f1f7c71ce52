/*
 * Holds the data one link card shows; linkColor and infoText are optional colour ints, and
 * imageRes 0 means no icon.
 */
package io.jalvolia.core.main_menu.ui.home.cards.info

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class LinkInfoViewModel(
    val url: String,
    val linkText: String,
    val description: String,
    @DrawableRes val imageRes: Int,
    val title: String,
    val backgroundDrawable : Drawable,
    @ColorInt val linkColor: Int?,
    @ColorInt val infoText: Int?

)
