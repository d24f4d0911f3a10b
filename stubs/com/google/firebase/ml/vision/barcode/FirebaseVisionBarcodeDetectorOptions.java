/*
 * Stand-in for ML Kit's FirebaseVisionBarcodeDetectorOptions (see ../FirebaseVision.java for why
 * ML Kit is a stand-in): the formats to look for, as a bit set.
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    private final int formats;

    private FirebaseVisionBarcodeDetectorOptions(int formats) { this.formats = formats; }

    public int getBarcodeFormats() { return formats; }

    public static class Builder {
        private int formats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int f = format;
            for (int m : moreFormats) f |= m;
            formats = f;
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() { return new FirebaseVisionBarcodeDetectorOptions(formats); }
    }
}
