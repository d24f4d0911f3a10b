/*
 * Stand-in for Android Image Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper),
 * not served from Maven Central (2.6.0, 2.7.0, 2.8.0 refused). Picking keeps the real intents and
 * request codes. The crop screen is replaced by a direct crop: activity(uri)...start(activity)
 * cuts the centre of the picked image to the aspect ratio, fits it into the requested size, saves
 * it as a JPEG in the cache and hands it back to the activity's onActivityResult (main looper)
 * under CROP_IMAGE_ACTIVITY_REQUEST_CODE; an image that cannot be decoded is handed back as picked.
 */
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Picking builds the gallery and camera intents under the library's request codes. activity(uri)
 * gives a builder whose start decodes and crops on the calling thread, then posts the result to
 * the main looper, where deliver calls the activity's onActivityResult by reflection. The result
 * travels as a Parcelable ActivityResult under CROP_IMAGE_EXTRA_RESULT, with RESULT_OK, or with
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE when reading or saving throws.
 */
public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 201;
    public static final int CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE = 2011;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {}

    public static void startPickImageActivity(Activity activity) {
        activity.startActivityForResult(getPickImageChooserIntent(activity, "Select source", false, true), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Intent getPickImageChooserIntent(Context context, CharSequence title, boolean includeDocuments, boolean includeCamera) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        if (includeCamera) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {getCameraIntent(context, getCaptureImageOutputUri(context))});
        return chooser;
    }

    public static Intent getCameraIntent(Context context, Uri outputFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (outputFileUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        return intent;
    }

    public static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return Uri.fromFile(new File(dir, "pickImageResult.jpeg"));
    }

    /** The picked image: the data URI, or the camera's output file when the result came from the camera. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean camera = data == null || data.getData() == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return camera ? getCaptureImageOutputUri(context) : data.getData();
    }

    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) return false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** True when the manifest asks for CAMERA and it is not granted (then the camera intent would fail). */
    public static boolean isExplicitCameraPermissionRequired(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(p)) return context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // unknown package: no manifest to ask
        }
        return false;
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    public static ActivityBuilder activity(Uri uri) { return new ActivityBuilder(uri); }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX = 0, aspectY = 0, width = 0, height = 0;
        private CropImageView.RequestSizeOptions sizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;

        ActivityBuilder(Uri source) { this.source = source; }

        /**
         * This setter and the other appearance, rotation, flipping and title setters drop their
         * argument and only return the builder, unlike the library, whose builder keeps them as
         * options for its crop screen.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { return this; }
        public ActivityBuilder setGuidelinesColor(int color) { return this; }
        public ActivityBuilder setGuidelinesThickness(float thickness) { return this; }
        public ActivityBuilder setCropShape(CropImageView.CropShape shape) { return this; }
        public ActivityBuilder setAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }
        public ActivityBuilder setBackgroundColor(int color) { return this; }
        public ActivityBuilder setBorderLineColor(int color) { return this; }
        public ActivityBuilder setBorderLineThickness(float thickness) { return this; }
        public ActivityBuilder setBorderCornerColor(int color) { return this; }
        public ActivityBuilder setActivityMenuIconColor(int color) { return this; }
        public ActivityBuilder setAllowRotation(boolean allow) { return this; }
        public ActivityBuilder setAllowFlipping(boolean allow) { return this; }
        public ActivityBuilder setActivityTitle(CharSequence title) { return this; }
        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) { return this; }
        public ActivityBuilder setRequestedSize(int w, int h, CropImageView.RequestSizeOptions options) { width = w; height = h; sizeOptions = options; return this; }

        public void start(final Activity activity) {
            Intent data = new Intent();
            int resultCode;
            try {
                data.putExtra(CROP_IMAGE_EXTRA_RESULT, new ActivityResult(source, crop(activity), null));
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(CROP_IMAGE_EXTRA_RESULT, new ActivityResult(source, null, e));
                resultCode = CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
            }
            final int code = resultCode;
            new Handler(Looper.getMainLooper()).post(() -> deliver(activity, CROP_IMAGE_ACTIVITY_REQUEST_CODE, code, data));
        }

        private Uri crop(Context context) throws Exception {
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) return source;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if ((long) w * aspectY > (long) h * aspectX) w = Math.max(1, h * aspectX / aspectY);
                else h = Math.max(1, w * aspectY / aspectX);
            }
            Bitmap out = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            // Every option other than NONE only shrinks the image to fit inside the requested
            // size, keeping its aspect ratio, unlike the library, where RESIZE_FIT also enlarges
            // and RESIZE_EXACT forces the exact width and height.
            if (width > 0 && height > 0 && sizeOptions != CropImageView.RequestSizeOptions.NONE && (w > width || h > height)) {
                float scale = Math.min(width / (float) w, height / (float) h);
                out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
            File file = new File(context.getCacheDir(), "cropped_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return Uri.fromFile(file);
        }
    }

    /** Calls the activity's own onActivityResult, the way a returning activity's result arrives. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the crop result", e);
        }
    }

    /** The crop result: the picked image, the cropped image (uri) or the error. */
    public static final class ActivityResult implements Parcelable {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() { return originalUri; }
        public Uri getUri() { return uri; }
        public Exception getError() { return error; }
        public boolean isSuccessful() { return error == null; }

        @Override public int describeContents() { return 0; }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()), in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
            }
            @Override public ActivityResult[] newArray(int size) { return new ActivityResult[size]; }
        };
    }
}
