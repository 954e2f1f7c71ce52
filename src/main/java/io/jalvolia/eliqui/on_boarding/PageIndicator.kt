package io.jalvolia.eliqui.on_boarding

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.viewpager2.widget.ViewPager2

/**
 * Fills container with one dot per page, each drawn with dotDrawable (a selector on the selected
 * state), and keeps the dot of the pager's current page selected.
 */
class PageIndicator(
    context: Context,
    viewPager: ViewPager2,
    @DrawableRes dotDrawable: Int,
    pageCount: Int,
    container: LinearLayout
) {

    init {
        container.removeAllViews()
        repeat(pageCount) {
            container.addView(ImageView(context).apply { setImageResource(dotDrawable) })
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (index in 0 until container.childCount) {
                    container.getChildAt(index).isSelected = index == position
                }
            }
        })
        container.getChildAt(viewPager.currentItem)?.isSelected = true
    }
}
