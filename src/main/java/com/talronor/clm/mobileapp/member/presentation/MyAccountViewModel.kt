/*
 * View model for a customer account screen. On creation it subscribes to the login-as-email
 * parameter, the attribute list, a customer update and the customer stream. Each emitted value is
 * copied into a new view state, and errors are only logged. Avatar upload reads a content URI and
 * re-encodes the image as JPEG into a cache file. It wraps that file as a multipart part, hands it
 * to the member use case, and posts a success or error event.
 */
package com.talronor.clm.mobileapp.member.presentation

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MyAccountViewModel(val app: Application): BaseViewModel<MemberContract.CustomerDetailsViewState>(app), MemberContract.CustomerDetailsViewModel {
    private val useCase: MemberContract.MemberUseCase = injector(app).instance()
    private val synchronizationUseCase:  SynchronizationContract.SynchronizationUseCase = injector(app).instance()

    init {
        // Only the parameter's value is kept; on error the default view state's loginasEmail stays
        // as it was.
        addToDisposables(
            synchronizationUseCase.getParameter(Parameter.CUSTOMER_LOGIN_AS_EMAIL).subscribeBy (
                onNext = {
                    setState(state.copy(loginasEmail = it.value)) },
                onError = {ClmLogger.log("Error retrieving tac url param: $it")} ))

        addToDisposables(synchronizationUseCase.getAttributes().subscribeBy(
            onNext = {
                setState(state.copy(attributes = it))
            },
            onError = {
                ClmLogger.log("Error attributes: $it")
            },
            onComplete = {
                ClmLogger.log("complete")
            }
        ))
        // Completion of the customer update is only logged; it changes no state, and the refreshed
        // details arrive through getCustomer below.
        addToDisposables(useCase.updateCustomer().subscribeBy(
            onComplete = { ClmLogger.log("update Customer") },
            onError = { ClmLogger.log(it.message ?: "$it") }))

        addToDisposables(useCase.getCustomer().subscribeBy(
            onNext = { if (it.value!=null) setState(state.copy(customerDetails = it.value)) },
            onError = { ClmLogger.log(it.message ?: "$it") }))
    }


    /**
     * A null URI does nothing and posts no event. If preparing the file throws, for example on an
     * unreadable URI, an ErrorResult is posted (empty text when the exception has no message) and
     * no upload starts.
     */
    override fun sendAvatar(uri: Uri?) {
        if (uri != null) {
            val avatarFile = try {
                updateCustomerPhoto(uri)
            } catch (e: Exception) {
                ClmLogger.log("Error $e")
                postEvent(ErrorResult(e.message ?: ""))
                return
            }
            useCase.updateCustomerPhoto(avatarFile).subscribeBy(
                onComplete = {
                    ClmLogger.log("success")
                    postEvent(SuccessResult())
                },
                onError = {
                    ClmLogger.log("Error $it")
                    postEvent(ErrorResult(it.message ?: ""))
                })
        }
    }

    /**
     * The message goes out as an ErrorResult event rather than being stored in the view state.
     */
    override fun showErrorDialog(errorMessage: String) {
        postEvent(ErrorResult(errorMessage))
    }

    /**
     * Decodes the image, compresses it as JPEG at quality 100 and writes it to the file "avatar"
     * in the cache dir. Each call reuses that name: createNewFile leaves an existing file, and
     * FileOutputStream truncates it before writing. The part is sent under form field "file" with
     * file name "avatar".
     */
    private fun updateCustomerPhoto(selectedImageUri: Uri): MultipartBody.Part {
        val bitmap: Bitmap
        val file: File
        bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, selectedImageUri)

        file = File(app.cacheDir,"avatar")
        file.createNewFile()
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos)
        val bitmapData = bos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()

        // The resolver's type comes first, then the extension from the URI string. The written
        // file is always JPEG, so that type is used when neither gives one.
        val type = app.contentResolver.getType(selectedImageUri)?: MimeTypeMap.getFileExtensionFromUrl(selectedImageUri.toString())?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                it
            )
        } ?: "image/jpeg"
        // The "image/jpeg" fallback above means type is never null, so this branch sets part
        // before the cast.
        var part: MultipartBody.Part? = null
        if (type != null) {
            val mediaType = MediaType.parse(type)
            val requestFile: RequestBody = RequestBody.create(mediaType, file)
            part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        }
        return part as MultipartBody.Part
    }

    /**
     * Only toggles the flag in the state; the dialog itself is driven by whoever observes the
     * state.
     */
    override fun showPictureDialog(isShow: Boolean) {
        setState(state.copy(showPictureDialog = isShow))
    }


    override fun getDefaultViewState(): MemberContract.CustomerDetailsViewState {
        return MemberContract.CustomerDetailsViewState()
    }

    /**
     * The disposable from onSubscribe is passed to addToDisposables, like the subscriptions in
     * init. Completion posts SuccessResult, and an error posts ErrorResult with the exception
     * message or an empty string.
     */
    override fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable) {
        updatePhotoCompletable.subscribe(object : CompletableObserver {
            override fun onComplete() {
                postEvent(SuccessResult())
                ClmLogger.log("on complete")
            }

            override fun onSubscribe(d: Disposable) {
                addToDisposables(d)
                ClmLogger.log("on subscribe")
            }

            override fun onError(e: Throwable) {
                ClmLogger.log("on error $e")
                postEvent(ErrorResult(e.message ?: ""))
            }
        })
    }

    data class WraperCustomerDetails(
            val gender: ClmOptional<Parameter>,
            val customerDetails: ClmOptional<CustomerDetails>
    )

    /**
     * UpdateAvatarObserver joins CompletableObserver and Disposable, so one object can both
     * receive the upload result and be disposed.
     */
    interface Observers{
        interface UpdateAvatarObserver: CompletableObserver, Disposable
    }
}
