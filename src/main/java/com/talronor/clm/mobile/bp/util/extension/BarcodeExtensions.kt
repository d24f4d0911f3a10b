package com.talronor.clm.mobile.bp.util.extension

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.talronor.clm.mobile.bp.util.BarcodeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

private const val DEFAULT_BARCODE_WIDTH = 600
private const val DEFAULT_BARCODE_HEIGHT = 200
private const val DEFAULT_QR_SIZE = 400

/**
 * Draws the code as a barcode of the named format (BarcodeUtils.getBarcodeFormat: an unknown name
 * gives CODE_128) at the view's size, or a default size before layout.
 */
fun ImageView.generateBarcode(code: String, formatName: String?) {
    val format = BarcodeUtils.getBarcodeFormat(formatName)
    // Width and height are 0 before layout, hence the 600×200 fallback.
    val w = if (width > 0) width else DEFAULT_BARCODE_WIDTH
    val h = if (height > 0) height else DEFAULT_BARCODE_HEIGHT
    setImageBitmap(MultiFormatWriter().encode(code, format, w, h).toBitmap())
}

fun ImageView.generateQr(code: String) {
    // The side is the smaller of width and height, or the width when the height is 0, or 400 when
    // the width is 0. For example, 500×300 gives 300.
    val size = if (width > 0) minOf(width, if (height > 0) height else width) else DEFAULT_QR_SIZE
    setImageBitmap(MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, size, size).toBitmap())
}

private fun BitMatrix.toBitmap(): Bitmap {
    // Row-major: index i is x = i % width, y = i / width. For example, width 600 and i 1205 give x
    // 5, y 2.
    val pixels = IntArray(width * height) { i -> if (get(i % width, i / width)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
