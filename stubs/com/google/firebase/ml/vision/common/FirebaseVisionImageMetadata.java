/*
 * Stand-in for ML Kit's FirebaseVisionImageMetadata (see ../FirebaseVision.java for why ML Kit is
 * a stand-in).
 */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    public static final int IMAGE_FORMAT_NV16 = 16;
    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YV12 = 842094169;

    private final int width, height, format;

    private FirebaseVisionImageMetadata(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFormat() { return format; }

    public static class Builder {
        private int width, height, format = IMAGE_FORMAT_NV21;

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setFormat(int format) { this.format = format; return this; }
        public FirebaseVisionImageMetadata build() { return new FirebaseVisionImageMetadata(width, height, format); }
    }
}
