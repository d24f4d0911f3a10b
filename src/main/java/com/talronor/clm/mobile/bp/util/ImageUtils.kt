/*
 * Turns an image behind a content Uri into a Base64 string by decoding a Bitmap through the
 * content resolver, re-encoding it as full-quality JPEG in memory, and Base64-encoding those
 * bytes.
 */
package com.talronor.clm.mobile.bp.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64

import java.io.ByteArrayOutputStream

object ImageUtils {

    fun encodeToBase64FromUri(context: Context, uri: Uri): String {
        var imageEncoded = ""

        // A blank Uri string skips all decoding and returns an empty string.
        if (uri.toString().isNotBlank()) {
            var bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            val baos = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                baos
            )
            val byteArray = baos.toByteArray()
            // The bitmap is recycled only after its JPEG bytes have been copied out of the stream.
            bitmap.recycle()
            bitmap = null
            imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        }

        return imageEncoded
    }

}
