/*
 * Each function forwards its arguments unchanged to the matching ImageView extension, which draws
 * the code into that view.
 */
package com.talronor.clm.mobile.bp.util.extension

import android.widget.ImageView

/**
 * Call forms of ImageView.generateBarcode and ImageView.generateQr.
 */
fun generateBarcode(imageView: ImageView, code: String, formatName: String?) = imageView.generateBarcode(code, formatName)

fun generateQr(imageView: ImageView, code: String) = imageView.generateQr(code)
