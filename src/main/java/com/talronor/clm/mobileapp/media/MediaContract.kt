/*
 * Declares the media feature's contracts, grouped by layer: a view model and presenter for
 * choosing a photo and managing the customer photo, a provider for the storage and camera runtime
 * permissions, and repository and use-case interfaces. The use case and repository expose the same
 * three photo operations. Their update takes an already built multipart part, while the view
 * model's update takes a Uri. Each permission request reports back through a listener rather than
 * a return value, so callers check first and request only when needed.
 */
package com.talronor.clm.mobileapp.media

import android.net.Uri

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import com.talronor.clm.mobileapp.media.scanner.ScannerController

import io.reactivex.Completable

import java.io.IOException

import okhttp3.MultipartBody

interface MediaContract {

    /**
     * PresentationLayer
     */
    data class MediaViewState(
        val message: String = ""
    )

    interface MediaViewModel : Architecture.ViewModel<MediaViewState> {
        fun getCustomerPhoto()
        /**
         * Declared to throw IOException, so Kotlin callers that are reached from Java must handle
         * a failure while reading the Uri.
         */
        @Throws(IOException::class)
        fun updateCustomerPhoto(uri: Uri)
        fun deleteCustomerPhoto()
    }

    interface MediaPresenter : Architecture.Presenter {
        fun chooseOrTakePhoto(listener: MediaController.CropperListener)
    }

    /**
     * Checks answer at once; each request answers later through the grant or denial method of the
     * listener it was given.
     */
    interface MediaProvider : Architecture.CLMCallback {
        fun isWriteExternalPermissionGranted(): Boolean
        fun requestWriteExternalPermission(listener: WriteListener)
        interface WriteListener {
            fun onWriteExternalPermissionGranted()
            fun onWriteExternalPermissionDenied()
        }

        fun isReadExternalPermissionGranted(): Boolean
        fun requestReadExternalPermission(listener: ReadListener)
        interface ReadListener {
            fun onReadExternalPermissionGranted()
            fun onReadExternalPermissionDenied()
        }

        fun isCameraPermissionGranted(): Boolean
        fun requestCameraPermission(listener: CameraListener)
        interface CameraListener {
            fun onCameraPermissionGranted()
            fun onCameraPermissionDenied()
        }
    }

    /**
     * DataLayer
     */
    interface MediaRepository: Architecture.Repository{
        fun getCustomerPhoto()
        /**
         * The update and delete calls return a Completable carrying success or error only;
         * getCustomerPhoto returns nothing.
         */
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable
    }

    /**
     * DomainLayer
     */
    interface MediaUseCase : Architecture.UseCase {
        fun getCustomerPhoto()
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable
    }

    interface ScannerView : Architecture.Screen<ScannerPresenter>, BaseView

    interface ScannerPresenter : Architecture.Presenter {
        /**
         * The listener is nullable here, unlike the ML scanner presenter's listener.
         */
        fun startScannerActivity(listener: ScannerController.ScannerListener?)
    }

    interface ScannerRepository: Architecture.Repository

    interface ScannerUseCase : Architecture.UseCase

    interface MlScannerPresenter : Architecture.Presenter {
        fun startScannerActivity(listener: MlScannerController.MlScannerListener)
    }

}
