package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Class that extends ViewPager and overrides onInterceptTouchEvent and onTouch event methods to disable scroll in ViewPager
 */
class CLMViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false means the pager never claims a gesture, so children keep every touch and
        // swiping cannot change pages.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Touches are not consumed here either, so pages change only through code.
        return false
    }
}
