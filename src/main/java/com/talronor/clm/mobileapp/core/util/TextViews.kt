package com.talronor.clm.mobileapp.core.util

import android.widget.TextView

/**
 * Sets [text] only when it differs from the shown text, so re-rendering the same state neither
 * moves the cursor of an edit field nor fires its text watchers again.
 */
fun TextView.setTextIfNotSame(text: CharSequence?) {
    // Null shows as empty text. The comparison is by characters, so a change of styling alone is
    // not applied.
    val newText = text ?: ""
    if (this.text?.toString() != newText.toString()) {
        this.text = newText
    }
}
