/*
 * Shortcuts for view visibility and image tint. hide() sets GONE, so the view gives up its layout
 * space; makeInvisible() sets INVISIBLE, so it keeps that space.
 */
package com.talronor.clm.mobile.bp.util.extension

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Tints the image with a colour resource (R.color.*).
 */
fun ImageView.setColor(colorRes: Int) {
    setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
