/*
 * A Spinner that passes the position to the optional onItemClick callback on every
 * setSelection(Int) call, after the base class applies it.
 */
package com.talronor.clm.mobile.bp.util

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

class CustomSpinner(context: Context, attrs: AttributeSet): Spinner(context, attrs) {

    var onItemClick: ((position: Int) -> Unit)? = null

    override fun setSelection(position: Int) {
        super.setSelection(position)
        onItemClick?.invoke(position)
    }
}
