/*
 * Small extension functions on EditText for reading its text, capping its length, showing or
 * hiding the soft keyboard, clearing it from a tap on its end drawable, and blocking copy and
 * paste. Each one acts only on the receiver field and the InputMethodManager taken from its
 * context, and none keeps state of its own. setupClearButtonWithAction and disableCopyPaste
 * replace the field's touch listener and its action-mode callbacks, so whichever of them runs last
 * decides that behaviour.
 */
package com.talronor.clm.mobile.bp.util.extension

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * A field with no text gives an empty string instead of null, so callers never need a null check.
 */
fun EditText.value(): String = text?.toString() ?: ""

/**
 * Limits the input to max characters; the field's other input filters are kept.
 */
fun EditText.maxLength(max: Int) {
    // Any LengthFilter already on the field is removed first, so repeated calls replace the limit
    // instead of adding more. For example, [AllCaps, LengthFilter(5)] with max 10 becomes
    // [AllCaps, LengthFilter(10)].
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(max)
}

fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Focuses the field and opens the keyboard even when the field had no focus yet.
 */
fun EditText.showKeyboardForce() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * A tap on the end (right) compound drawable clears the text; the drawable is the field's own.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setupClearButtonWithAction() {
    setOnTouchListener { _, event ->
        val clearIcon = compoundDrawables[2]
        // Only the finger lift counts. The hit strip starts at width minus the icon width minus
        // compoundPaddingRight. For example, width 300, icon 24 and padding 16 give taps at x of
        // 260 or more.
        if (event.action == MotionEvent.ACTION_UP && clearIcon != null &&
            event.x >= (width - clearIcon.bounds.width() - compoundPaddingRight)
        ) {
            setText("")
            // Returning true consumes the touch, so the tap does not also move the cursor.
            true
        } else {
            // Other touches fall through to the normal EditText handling.
            false
        }
    }
}

/**
 * No copy, cut or paste menu and no long-press selection on the field.
 */
fun EditText.disableCopyPaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        // Returning false here cancels the action mode, so no copy or cut menu is ever built.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    // The same refusing callback also covers the insertion handle, which is where the paste popup
    // comes from.
    customInsertionActionModeCallback = customSelectionActionModeCallback
}
