package com.talronor.clm.mobileapp.media.image_picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.media.MediaController

/**
 * Starts the system image picker for a result. The picked image comes back as the result intent's
 * data; a picker that fails answers RESULT_ERROR with the message in EXTRA_ERROR.
 */
class ClmImagePicker private constructor(private val activity: Activity) {

    private var maxSize = 0

    /**
     * Maximum size in kilobytes of the image handed back after compression; 0 means no
     * compression.
     */
    fun compress(maxSize: Int): ClmImagePicker {
        this.maxSize = maxSize
        return this
    }

    fun start(requestCode: Int) {
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, which
        // getFileSize and the compression both read.
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(EXTRA_MAX_SIZE, maxSize)
        // The chooser has no title. The result reaches the activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(Intent.createChooser(pick, null), requestCode)
    }

    companion object {
        /**
         * Kept apart from RESULT_OK (-1) and RESULT_CANCELED (0) so a failed pick can be told from
         * a cancelled one.
         */
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "clm.image_picker.error"
        const val EXTRA_MAX_SIZE = "clm.image_picker.max_size"

        @JvmStatic
        fun with(activity: Activity) = ClmImagePicker(activity)

        /**
         * The picked image's uri; Uri.EMPTY when the result carries none.
         */
        @JvmStatic
        fun getPickImageResultUri(context: Context, data: Intent?): Uri = data?.data ?: Uri.EMPTY

        /**
         * Size in bytes of the file behind [uri], or -1 when it cannot be read (the listener is
         * told why).
         */
        @JvmStatic
        fun getFileSize(context: Context, uri: Uri?, listener: MediaController.ImagePickerListener?): Long {
            // Uri.EMPTY is what getPickImageResultUri returns for a result without data, so it
            // counts as no pick.
            if (uri == null || uri == Uri.EMPTY) {
                listener?.onError("No image picked")
                return -1
            }
            // Every failure, including openInputStream returning null, ends in -1 and the message
            // goes to the listener.
            return try {
                // The provider's SIZE column is tried first. With no cursor, no row or a null
                // size, the stream is read to the end and counted instead.
                context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
                } ?: context.contentResolver.openInputStream(uri)!!.use { stream ->
                    var size = 0L
                    // The stream is read in 8 KiB pieces so that only the count is kept, never the
                    // whole file.
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) break
                        size += read
                    }
                    size
                }
            } catch (e: Exception) {
                listener?.onError(e.message ?: "Cannot read the picked image")
                -1
            }
        }

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unexpected error :<"

        /**
         * True while storage reading is not granted, so it has to be requested before picking.
         */
        @JvmStatic
        fun isPermissionRequired(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }
}
