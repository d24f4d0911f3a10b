package com.talronor.clm.mobile.bp.util.extension

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * The picked image as the multipart "file" part of the avatar upload: re-encoded as JPEG into the
 * cache file "avatar", typed by the resolver (or the URI's extension, else image/jpeg).
 */
@Suppress("DEPRECATION")
fun Uri.createAvatar(context: Context): MultipartBody.Part {
    val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    // The file name is fixed, so each call overwrites the previous avatar in the cache.
    val file = File(context.cacheDir, "avatar")
    // Quality 100 is the highest JPEG setting. use closes the stream even when compress throws.
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    // Order of precedence: the resolver's type, then the type of the URI's extension, then
    // image/jpeg.
    val type = context.contentResolver.getType(this)
        ?: MimeTypeMap.getFileExtensionFromUrl(toString())?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        ?: "image/jpeg"
    val requestFile = RequestBody.create(MediaType.parse(type), file)
    return MultipartBody.Part.createFormData("file", file.name, requestFile)
}
