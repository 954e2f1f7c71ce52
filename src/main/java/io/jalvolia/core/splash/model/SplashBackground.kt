/*
 * Describes a splash screen background as either a color resource or a drawable resource.
 */
package io.jalvolia.core.splash.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

sealed class SplashBackground {
    data class SolidColor(@ColorRes val colorId: Int) : SplashBackground()

    data class Resource(@DrawableRes val resourceId: Int) : SplashBackground()
}
