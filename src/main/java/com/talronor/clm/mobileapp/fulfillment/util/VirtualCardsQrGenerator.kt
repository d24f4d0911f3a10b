/*
 * Draws a string as a QR code into an ImageView once the view has a size. setQrFromCode registers
 * a layout listener that runs once, calls generateBitmap, shows the result and makes the view
 * visible. generateBitmap percent-encodes the code, asks ZXing for a bit matrix the size of the
 * view, and copies it into an ARGB bitmap as black and white pixels.
 */
package com.talronor.clm.mobileapp.fulfillment.util

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.EnumMap
import kotlin.jvm.JvmStatic

object VirtualCardsQrGenerator {

    @JvmStatic
    fun setQrFromCode(imageView: ImageView, code: String) {

        // The view size is only known after layout, so the QR code is drawn on the first layout pass
        imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            // Any exception, such as a zero-sized view, is swallowed, and the view's image and
            // visibility are then left as they were.
            override fun onGlobalLayout() {
                try {
                    val bitmap = generateBitmap(imageView, code)
                    imageView.setImageBitmap(bitmap)
                    imageView.visibility = View.VISIBLE
                } catch (e: Exception) {
                } finally {
                    // The listener is removed in finally, so there is only one attempt even when
                    // drawing fails.
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * The bitmap matches the view size, and Bitmap.createBitmap throws for a zero width or height.
     */
    private fun generateBitmap(imageView: ImageView, code: String): Bitmap = Bitmap.createBitmap(
        imageView.width,
        imageView.height,
        Bitmap.Config.ARGB_8888
    ).apply {
        val qrWriter = QRCodeWriter()
        val qrHints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        qrHints[EncodeHintType.CHARACTER_SET] = "UTF-8"

        // The second argument lists characters that Uri.encode leaves unescaped. All other
        // characters are percent-encoded.
        val codeString = Uri.encode(code, "ISO-8859-1")

        val imageWidth = imageView.width
        val imageHeight = imageView.height
        // Pixels are stored row by row, so the index is y * width + x. With a width of 200, pixel
        // (5, 2) is index 405.
        val pixels: IntArray = IntArray(imageWidth * imageHeight)

        try {
            val bitMatrix: BitMatrix = qrWriter.encode(
                codeString,
                BarcodeFormat.QR_CODE,
                imageView.width,
                imageView.height,
                qrHints
            )

            for (y in 0 until imageHeight) {
                val offset: Int = y * imageWidth
                for (x in 0 until imageWidth) {
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            // The stride equals the image width because the rows are packed with no padding.
            this.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight)
        } catch (e: WriterException) {
            // If encoding fails, the bitmap is still returned without the QR pixels written, and
            // the caller shows it.
            e.printStackTrace()
        }
    }

}
