package com.talronor.clm.mobile.bp.util.extension

import android.view.View

/**
 * Call forms of View.show and View.hide.
 */
fun show(view: View) = view.show()

/**
 * Sets GONE, so the view also gives up its layout space.
 */
fun hide(view: View) = view.hide()
