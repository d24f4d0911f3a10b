package com.talronor.clm.mobileapp.media.image_picker.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.talronor.clm.mobileapp.media.MediaController
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Turns a picked image into an upright JPEG file of at most maxSize kilobytes: the EXIF
 * orientation is applied to the pixels, then the quality and, if needed, the dimensions are
 * lowered until the file fits.
 */
object ClmCompressImageUtils {

    /**
     * compress calls these on the main thread.
     */
    interface CompressListener {
        fun onProgress(isProgress: Boolean)
        fun onCompress(file: File)
        fun onError(error: String)
    }

    /** Longest side the picked image is decoded at, before any size fitting. */
    private const val MAX_DECODE_SIDE = 2048
    /**
     * Quality drops 100, 90, 80 … 40. Only once it is at 40 does each further pass shrink both
     * sides to 0.8 of their size.
     */
    private const val MIN_QUALITY = 40
    private const val QUALITY_STEP = 10
    private const val SCALE_STEP = 0.8f

    /**
     * Runs off the main thread and reports on it: onProgress(true), then onCompress or onError,
     * then onProgress(false). The result goes to [listener] only; [imagePickerListener] is the
     * caller's listener that [listener] forwards to.
     */
    @JvmStatic
    fun compress(
        uri: Uri,
        maxSize: Int,
        listener: CompressListener,
        context: Context,
        imagePickerListener: MediaController.ImagePickerListener?
    ): Disposable {
        // This is called at once on the caller's thread, before any work is scheduled.
        listener.onProgress(true)
        // Any exception from compressToFile, IOException included, reaches onError with its
        // message.
        return Single.fromCallable { compressToFile(context, uri, maxSize) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                listener.onProgress(false)
                listener.onCompress(file)
            }, { e ->
                listener.onProgress(false)
                listener.onError(e.message ?: "Cannot compress the picked image")
            })
    }

    /**
     * The work of [compress], on the calling thread. The result is written to a new file in the
     * cache directory.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compressToFile(context: Context, uri: Uri, maxSize: Int): File {
        val resolver = context.contentResolver
        // The uri is opened three times: once for EXIF, once for bounds, once for pixels. Each
        // read consumes its stream.
        val orientation = resolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: throw IOException("Cannot open $uri")

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds only the size is read and no pixels are allocated. If the bounds
        // cannot be read, sample stays 1.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample is a power of two, as inSampleSize uses. For example, a longest side of 5000
        // px gives sample 4, which decodes at about 1250 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) sample *= 2
        val decoded = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: throw IOException("Not an image: $uri")

        // Rotating before fitting means the sizes measured below are those of the file as written.
        var bitmap = rotate(decoded, orientation)
        // For example, maxSize 200 gives 204800 bytes.
        val limit = maxSize * 1024L
        var bytes = encode(bitmap, 100)
        var quality = 100
        // A maxSize of 0 or less skips fitting, and the image is written at quality 100.
        while (maxSize > 0 && bytes.size > limit) {
            if (quality > MIN_QUALITY) {
                quality -= QUALITY_STEP
            } else {
                val width = (bitmap.width * SCALE_STEP).toInt()
                val height = (bitmap.height * SCALE_STEP).toInt()
                // Fitting stops when a side would drop below one pixel. The file may then still be
                // over the limit.
                if (width < 1 || height < 1) break
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
            // After scaling begins, quality stays at MIN_QUALITY and every pass re-encodes the
            // smaller bitmap.
            bytes = encode(bitmap, quality)
        }

        // Each call writes a new file named by the current time. This code never deletes it, so
        // the caller owns it.
        val file = File(context.cacheDir, "clm_image_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { it.write(bytes) }
        return file
    }

    /**
     * The bitmap turned and mirrored as the EXIF orientation says, so that it shows upright
     * without EXIF.
     */
    @JvmStatic
    fun rotate(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        // Each post* applies after the previous step, so in the combined cases the rotation
        // happens before the mirror. ORIENTATION_NORMAL and unknown values return the same bitmap
        // without a copy.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun encode(bitmap: Bitmap, quality: Int): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
}
