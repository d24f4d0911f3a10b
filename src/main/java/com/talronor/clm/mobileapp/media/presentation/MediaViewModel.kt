/*
 * Holds the media view state and uploads a customer photo. updateCustomerPhoto decodes the image
 * at a URI and re-encodes it as JPEG into a cache file. It then sends that file as a multipart
 * part through the injected use case. Subscriptions are added to the base view model's
 * disposables, and upload errors end up in the state's message.
 */
package com.talronor.clm.mobileapp.media.presentation

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger.Companion.log
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.instance

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MediaViewModel(val app: Application) : BaseViewModel<MediaContract.MediaViewState>(app),
    MediaContract.MediaViewModel {

    override fun getDefaultViewState(): MediaContract.MediaViewState {
        return MediaContract.MediaViewState()
    }

    private val useCase: MediaContract.MediaUseCase = injector(app).instance()


    @Throws(IOException::class)
    override fun updateCustomerPhoto(uri: Uri) {

        // Decodes the whole image into memory; an IOException from reading is declared and
        // propagates to the caller.
        val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, uri)
        // The fixed name means every call reuses the same cache file; FileOutputStream below
        // truncates it, so old bytes never remain.
        val tmpFile = File(app.cacheDir, "avatar")
        tmpFile.createNewFile()

        val bos = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG setting, so the bytes written can be larger than the
        // source.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bytes = bos.toByteArray()

        val fos = FileOutputStream(tmpFile)
        fos.write(bytes)
        fos.flush()
        fos.close()

        // Fall back to guessing the MIME type from the URI's file extension
        val mimeType = app.contentResolver.getType(uri)
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }


        // If neither the resolver nor the extension yields a type, nothing is uploaded and the
        // state is left unchanged.
        if (mimeType != null) {
            val reqFile = RequestBody.create(MediaType.parse(mimeType), tmpFile)

            // The part is sent under form field "file", with the file name "avatar".
            val body = MultipartBody.Part.createFormData("file", tmpFile.name, reqFile)

            useCase.updateCustomerPhoto(body).subscribe(object : CompletableObserver {
                override fun onComplete() {
                    log("on complete")
                }

                override fun onSubscribe(d: Disposable) {
                    addToDisposables(d)
                    log("on subscribe")

                }

                // Stores the throwable's message in the view state, or a fixed fallback text when
                // the message is null.
                override fun onError(e: Throwable) {
                    this@MediaViewModel.state = this@MediaViewModel.state.copy(
                        message = e.message
                            ?: "Ups! Something went wrong :()")
                    log("on error $e")

                }

            })
        }
    }

    override fun getCustomerPhoto() {
    }


    override fun deleteCustomerPhoto() {

    }


}
