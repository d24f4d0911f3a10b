/*
 * Stand-in for ML Kit's FirebaseVisionImage (see ../FirebaseVision.java for why ML Kit is a
 * stand-in): a YUV frame with its metadata.
 */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImage {
    private final byte[] data;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(byte[] data, FirebaseVisionImageMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteArray(byte[] data, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(data, metadata);
    }

    public byte[] getData() { return data; }
    public FirebaseVisionImageMetadata getMetadata() { return metadata; }
}
