package com.talronor.clm.mobile.bp.util

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that passes only the new text (as a String) to onTextChange, after each change.
 */
class TextChangeWatcher(private val onTextChange: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is reported as "", so the callback never receives null.
        onTextChange(s?.toString() ?: "")
    }
}
