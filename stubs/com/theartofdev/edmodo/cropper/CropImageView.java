/*
 * Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
 * not served from Maven Central (2.6.0, 2.7.0, 2.8.0 refused). The app only uses its option enums.
 */
package com.theartofdev.edmodo.cropper;

/**
 * Unlike the library's cropping widget, this is not a View.
 */
public final class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
    public enum CropShape { RECTANGLE, OVAL }
    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    private CropImageView() {}
}
