/*
 * This file declares the contract the toolbar view fulfils: a two-value state, where BACK shows
 * the back control, and a View interface of setters for the title, icons, right-hand label and
 * button, background and back button visibility.
 */
package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.graphics.drawable.Drawable
import android.widget.TextView

interface ToolbarContract {

    enum class State {
        DEFAULT, BACK
    }

    interface View {
        /**
         * The buffer type defaults to null, so callers can pass only the title text.
         */
        fun setTitle(title: String, type: TextView.BufferType? = null)
        fun setTitle(titleRes: Int)
        fun setImageTitle(drawable: Drawable?)
        fun setFirstRightCustomIcon(drawable: Drawable?)
        fun setSecondRightCustomIcon(drawable: Drawable?)
        fun setBackgroundDrawable(drawable: Drawable?)
        fun setState(state: ToolbarContract.State)
        fun setCustomButton(text: String)
        fun setMaxLinesTitle(amount: Int)
        fun setLeftCustomIcon(drawable: Drawable?)
        fun setRightCustomTextView(stringRes: Int)
        fun setRightCustomTextViewColor(color: Int)
        fun setBackgroundColor(colorRes: Int)
        fun setBackgroundImage(drawable: Drawable?)
        fun hideBackButton()
        fun removeBackButton()
    }
}
