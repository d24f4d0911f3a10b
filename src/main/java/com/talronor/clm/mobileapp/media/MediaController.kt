/*
 * Runs three image flows for the current activity and delivers each result to whichever listener
 * the caller passed in last: a gallery or camera pick followed by an oval crop, a ClmImagePicker
 * pick followed by optional compression, and turning a picked image into a multipart upload part.
 * The start methods store the listener and request permissions or launch an activity. The answers
 * come back through activityResult and onRequestPermissionsResult, which branch on request codes
 * to move to the next step. State that must last across these callbacks, such as the listeners,
 * maxSize and a URI waiting on a permission, is kept in fields.
 */
package com.talronor.clm.mobileapp.media

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.media.image_picker.ClmImagePicker
import com.talronor.clm.mobileapp.media.image_picker.util.ClmCompressImageUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MediaController(private val injector: Kodein) : Architecture.CLMCallback {

    /**
     * Resolved once at construction and used only for its contentResolver and cacheDir in
     * updateCustomerPhoto.
     */
    private val app: Application = injector.instance()

    /**
     * Request codes passed to startActivityForResult by this class; activityResult uses them to
     * tell its own results apart.
     */
    companion object {
        val CLM_IMAGE_PICKER_REQUEST_CODE = 1337
        val CAMERA_REQUEST_CODE = 571
    }

    interface CropperListener {
        fun onUri(uri: Uri)

        fun onError(errorMessage: String)
    }

    interface ImagePickerListener {
        fun onUri(uri: Uri)

        fun onError(errorMessage: String)

        fun onProgress(isProgress: Boolean)
    }

    /**
     * Each listener field holds a single slot, so starting another flow of the same kind replaces
     * it and only the most recent caller receives the results.
     */
    private var uriListener: CropperListener? = null
    private var imagePickerListener: ImagePickerListener? = null
    private var compressListener: ClmCompressImageUtils.CompressListener? = null
    /**
     * Set by startImagePicker and read again after the permission prompt and the picker result,
     * where a non-null value selects the compression path.
     */
    private var maxSize: Int? = null
    /**
     * Holds the picked photo while the read-storage permission request is open;
     * onRequestPermissionsResult takes it and clears it so a later grant cannot reuse an old URI.
     */
    private var pendingCropUri: Uri? = null

    init {
        // Registers this instance with the injected CLMCallbacksHandler when it is constructed.
        val listener = injector.instance<Architecture.CLMCallbacksHandler>()
        listener.addCallback(this)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CLM_IMAGE_PICKER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                val pickImageResultUri = ClmImagePicker.getPickImageResultUri(injector.instance<ActivityWrapper>().activity!!.baseContext, data)
                // The size is only logged here and is not used to decide anything below.
                val size = ClmImagePicker.getFileSize(injector.instance<ActivityWrapper>().activity!!.baseContext, data?.data, imagePickerListener)
                ClmLogger.log(size.toString())
                // Rebuilt on every picker result so that its callbacks send progress, the
                // compressed file and errors to the current imagePickerListener.
                compressListener = object : ClmCompressImageUtils.CompressListener {

                    override fun onProgress(isProgress: Boolean) {
                        imagePickerListener?.onProgress(isProgress)
                    }

                    override fun onCompress(file: File) {
                        imagePickerListener?.onUri(Uri.fromFile(file))
                    }

                    override fun onError(error: String) {
                        imagePickerListener?.onError(error)
                    }
                }
                // compressListener was assigned just above, so only maxSize decides the path: once
                // startImagePicker has run, maxSize is non-null and the image goes through
                // compress, even when it is 0.
                if (compressListener != null && maxSize != null) {

                    ClmCompressImageUtils.compress(pickImageResultUri, maxSize!!, compressListener!!, injector.instance<ActivityWrapper>().activity!!.baseContext, imagePickerListener)
                } else {
                    imagePickerListener?.onUri(pickImageResultUri)
                }
            } else if (resultCode != RESULT_CANCELED || data != null) {
                imagePickerListener?.onError("Unexpected error :<")
            }
        } else if (resultCode == ClmImagePicker.RESULT_ERROR) {
            imagePickerListener?.onError(ClmImagePicker.getError(data))
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            val photoUri = CropImage.getPickImageResultUri(injector.instance<ActivityWrapper>().activity!!.baseContext, data)

            if (CropImage.isReadExternalStoragePermissionsRequired(injector.instance<ActivityWrapper>().activity!!.baseContext, photoUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                pendingCropUri = photoUri
                ActivityCompat.requestPermissions(injector.instance<ActivityWrapper>().activity!!, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE)
            } else {
                // no permissions required or already grunted, can start crop image activity
                startCropImageActivity(photoUri)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // Result codes other than OK and the cropper's error code, such as a cancelled crop,
            // reach no listener.
            when (resultCode) {
                RESULT_OK -> {
                    val resultUri = result.uri
                    uriListener?.onUri(resultUri)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    uriListener?.onError(error.message ?: "Unexpected error :<")
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera flow sends its photo straight to the cropper, skipping the
            // read-permission check used for chooser results.
            if (resultCode == RESULT_OK) {
                val imageUri = CropImage.getPickImageResultUri(injector.instance<ActivityWrapper>().activity!!.baseContext, data)
                startCropImageActivity(imageUri)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 1635 is the request code startImagePicker uses, so this branch continues that flow once
        // permission is granted, rebuilding the picker exactly as startImagePicker does.
        if (requestCode == 1635) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val startClmImagePicker = ClmImagePicker.with(injector.instance<ActivityWrapper>().activity!!)
                // A maxSize of 0 means the picker is started without a compression limit.
                maxSize?.let {
                    if (it != 0) {
                        startClmImagePicker.compress(it)
                    }
                }
                startClmImagePicker.start(CLM_IMAGE_PICKER_REQUEST_CODE)
            } else {
                imagePickerListener?.onError("Cancelling, required permissions are not granted")
            }
        } else if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            // Only the first result is checked, which is the camera permission, the first entry
            // requested in startMediaIntent.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(injector.instance<ActivityWrapper>().activity!!)
            } else {
                uriListener?.onError("Cancelling, required permissions are not granted")
            }
        } else if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            val uri = pendingCropUri
            pendingCropUri = null
            if (uri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(uri)
            } else {
                uriListener?.onError("Cancelling, required permissions are not granted")
            }
        }
    }

    fun startMediaIntent(listener: CropperListener) {
        uriListener = listener

        val activity = injector.instance<ActivityWrapper>().activity

        // If explicit camera permission is needed, the chooser is opened only after the grant
        // arrives in onRequestPermissionsResult; otherwise it opens right away.
        if (CropImage.isExplicitCameraPermissionRequired(activity!!.baseContext)) { // request permissions and handle the result in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE),
                CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE
            )
        } else {
            CropImage.startPickImageActivity(injector.instance<ActivityWrapper>().activity!!)
        }
    }

    private fun startCropImageActivity(photoUri: Uri) {

        val activity = injector.instance<ActivityWrapper>().activity as Activity
        // Always crops to an oval with a 1:1 ratio, resizes the output to fit within 160 by 160
        // pixels, and disables rotation and flipping; the result comes back under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(photoUri)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setGuidelinesColor(ContextCompat.getColor(activity, R.color.secondary_color))
                .setGuidelinesThickness(2f)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.black_54))
                .setBorderLineColor(ContextCompat.getColor(activity, R.color.secondary_color))
                .setBorderLineThickness(5f)
                .setBorderCornerColor(ContextCompat.getColor(activity, R.color.transparent))
                .setActivityMenuIconColor(ContextCompat.getColor(activity, R.color.white))
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setRequestedSize(160, 160, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setActivityTitle(activity.getText(R.string.labels_media_cutPhoto))
                .setCropMenuCropButtonTitle(activity.getText(R.string.labels_media_crop))
                .start(activity)
    }

    @Throws(IOException::class)
    fun updateCustomerPhoto(uri: Uri): MultipartBody.Part {

        // Decodes the image at uri into a bitmap and then encodes it again as JPEG at quality 100,
        // so whatever the source format, the bytes written are JPEG.
        val bmp = MediaStore.Images.Media.getBitmap(app.contentResolver, uri)
        val myFile = File(app.cacheDir, "avatar")
        // createNewFile does nothing if the file already exists, and the stream below overwrites
        // it, so every call reuses the same cache file named "avatar".
        myFile.createNewFile()
        val outStream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100 /*ignored for PNG*/, outStream)
        val bitmapdata = outStream.toByteArray()

        FileOutputStream(myFile).apply {
            write(bitmapdata)
            flush()
            close()
        }

        // The MIME type comes first from the content resolver, then from the URI's file extension
        // through MimeTypeMap, and only after those from the JPEG fallback below.
        var type: String? = app.contentResolver.getType(uri)
        if (type == null) {
            type = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (type != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type)
            }
        }
        // The written file is always JPEG, so that type is used when none was found.
        if (type == null) {
            type = "image/jpeg"
        }

        var body: MultipartBody.Part? = null
        if (type != null) {
            val reqFile = RequestBody.create(MediaType.parse(type), myFile)
            // The part is sent under the form field name "file", with the cache file's name
            // "avatar" as its filename.
            body = MultipartBody.Part.createFormData("file", myFile.name, reqFile)
        }

        return body as MultipartBody.Part
    }

    fun startImagePicker(maxSize: Int, listener: ImagePickerListener) {
        imagePickerListener = listener
        this.maxSize = maxSize
        val activity = injector.instance<ActivityWrapper>().activity as Activity
        if (ClmImagePicker.isPermissionRequired(injector.instance<ActivityWrapper>().activity!!.baseContext)) {
            ActivityCompat.requestPermissions(
                injector.instance<ActivityWrapper>().activity!!,
                arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1635
            )
        } else {
            val clmImagePicker =
                ClmImagePicker.with(activity)
            // A maxSize of 0 skips setting a compression limit, while maxSize itself is still
            // stored, which matters for activityResult.
            if (maxSize != 0) {
                clmImagePicker.compress(maxSize)
            }
            clmImagePicker.start(CLM_IMAGE_PICKER_REQUEST_CODE)
        }
    }

    fun startCameraActivityWithoutAskingOnPermission(listener: CropperListener) {
        uriListener = listener
        val activity = injector.instance<ActivityWrapper>().activity
        if (activity != null) {
            val intent = CropImage.getCameraIntent(activity.baseContext, CropImage.getCaptureImageOutputUri(activity.baseContext))
            // Before Android N the file URI is handed to the camera directly; from N on, file URIs
            // may not be exposed to other apps, so it is wrapped by the FileProvider registered
            // under packageName plus ".provider".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, CropImage.getCaptureImageOutputUri(activity.baseContext))
            } else {
                val uri = CropImage.getCaptureImageOutputUri(activity.baseContext).path?.let { File(it) }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity.baseContext, activity.baseContext.packageName + ".provider", uri!!))
            }
            // Lets the camera app use the URI it was given; the photo returns under
            // CAMERA_REQUEST_CODE and goes on to the cropper.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE)
        }
    }

    fun startGalleryActivityWithoutAskingOnPermission(listener: CropperListener) {
        uriListener = listener
        val activity = injector.instance<ActivityWrapper>().activity
        if (activity != null) {
            // With both flags false, the chooser lists gallery apps only, without document or
            // camera options; its result takes the PICK_IMAGE_CHOOSER_REQUEST_CODE branch, which
            // may ask for read permission before cropping.
            val intent = CropImage.getPickImageChooserIntent(activity.baseContext, activity.getText(R.string.labels_media_gallery), false, false)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
        }
    }
}
