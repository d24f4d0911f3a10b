package com.talronor.clm.mobileapp.core.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of [activity]'s window, whichever view holds the focus.
 */
fun hideKeyboard(activity: Activity) {
    // Without a focused view, the decor view's token still names the window. Without a window
    // there is nothing to hide.
    val view = activity.currentFocus ?: activity.window?.decorView ?: return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}
