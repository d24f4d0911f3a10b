/*
 * Queues an authenticated file download with the system DownloadManager and returns its ID, with a
 * notification that stays visible after completion.
 */
package com.talronor.clm.mobile.bp.util.download_manager

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object DownloadUtils {

    const val DEFAULT_TITLE = "Download"
    const val DEFAULT_DESCRIPTION = ""
    const val DEFAULT_FILENAME = "receipt"
    const val DEFAULT_EXTENSION = ".pdf"

    fun downloadResource(
        context: Context,
        uri: String,
        token: String,
        language: String = "nl",
        fileName: String = DEFAULT_FILENAME,
        fileExtension: String = DEFAULT_EXTENSION,
        title: String = DEFAULT_TITLE,
        description: String = DEFAULT_DESCRIPTION
    ):Long {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Name and extension are joined as-is, so the extension must carry its own dot, e.g.
        // "receipt" + ".pdf" gives "receipt.pdf".
        val filename = "$fileName$fileExtension"

        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()

        // The token is sent unchanged as the Authorization header, so any scheme prefix must
        // already be part of it.
        val request = DownloadManager.Request(Uri.parse(uri))
            .addRequestHeader("Authorization", token)
            .addRequestHeader("Accept-Language", language)
            .setTitle(title)
            .apply {
                // A blank description is skipped, leaving the request's description unset.
                if (description.isNotBlank()) {
                    setDescription(description)
                }
            }
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        // The returned ID is what DownloadManager uses to query or remove this download later.
        return downloadManager.enqueue(request)
    }
}
