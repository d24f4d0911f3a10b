/*
 * Stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision). Not served for the
 * versions tried, and its detector runs native models from the Google Play services app, absent
 * under Robolectric. This barcode detector decodes the NV21 frame with ZXing (already a dependency
 * of the app) instead, so a frame that holds a barcode is really read.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() { return INSTANCE; }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        return new FirebaseVisionBarcodeDetector(options);
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector() {
        return new FirebaseVisionBarcodeDetector(new FirebaseVisionBarcodeDetectorOptions.Builder().build());
    }
}
