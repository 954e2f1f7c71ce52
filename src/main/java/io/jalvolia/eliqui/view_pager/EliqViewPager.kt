/*
 * ViewPager whose swiping can be switched off: while disabled, touch handling and interception
 * both return false, so the pager neither scrolls nor claims touches from its children.
 */
package io.jalvolia.eliqui.view_pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class EliqViewPager : ViewPager {
    /**
     * Both constructors start with swiping enabled.
     */
    private var swipeEnabled: Boolean

    constructor(context: Context) : super(context) {
        swipeEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        swipeEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onTouchEvent(event) else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    /**
     * The flag is read on every touch event, so a change applies from the next event on.
     */
    fun setPagingEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

}
