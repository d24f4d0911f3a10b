/*
 * A LinearLayout used as a bottom sheet that the back key hides while it is expanded. Once
 * attached, it finds its BottomSheetBehavior. It then moves focus to itself when expanded and to
 * its parent otherwise, so key-up events reach onKeyUp only while the sheet is open.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CLMBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    init {
        // Without this, requestFocus fails in touch mode.
        isFocusableInTouchMode = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // BottomSheetBehavior.from throws unless the layout params carry a BottomSheetBehavior, so
        // this view must sit in a CoordinatorLayout with that behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior?.setBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED)
                        requestFocus()
                    else
                        (parent as? ViewGroup)?.requestFocus()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // no-op
                }
            })
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val canCloseOnBackPressed =
            bottomSheetBehavior?.isHideable ?: false &&
                    bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        // Before attachment the behavior is null, so the check is false and the key goes to
        // default handling. Returning true consumes the back press.
        return if (canCloseOnBackPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            true
        } else
            super.onKeyUp(keyCode, event)
    }
}
