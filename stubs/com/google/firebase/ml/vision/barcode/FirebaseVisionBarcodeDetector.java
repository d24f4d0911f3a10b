/*
 * Stand-in for ML Kit's FirebaseVisionBarcodeDetector (see ../FirebaseVision.java for why ML Kit
 * is a stand-in). detectInImage reads the frame's luminance plane with ZXing and answers the
 * barcodes found (an empty list when there is none), limited to the formats asked for.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one ZXing reader whose hints fix the wanted formats, then decodes each frame on the
 * calling thread and wraps the outcome in an already finished task, unlike ML Kit, which detects
 * asynchronously and can report several barcodes per frame.
 */
public class FirebaseVisionBarcodeDetector implements java.io.Closeable {
    private static final Object[][] FORMATS = {
        {FirebaseVisionBarcode.FORMAT_CODE_128, BarcodeFormat.CODE_128},
        {FirebaseVisionBarcode.FORMAT_CODE_39, BarcodeFormat.CODE_39},
        {FirebaseVisionBarcode.FORMAT_CODE_93, BarcodeFormat.CODE_93},
        {FirebaseVisionBarcode.FORMAT_CODABAR, BarcodeFormat.CODABAR},
        {FirebaseVisionBarcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX},
        {FirebaseVisionBarcode.FORMAT_EAN_13, BarcodeFormat.EAN_13},
        {FirebaseVisionBarcode.FORMAT_EAN_8, BarcodeFormat.EAN_8},
        {FirebaseVisionBarcode.FORMAT_ITF, BarcodeFormat.ITF},
        {FirebaseVisionBarcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE},
        {FirebaseVisionBarcode.FORMAT_UPC_A, BarcodeFormat.UPC_A},
        {FirebaseVisionBarcode.FORMAT_UPC_E, BarcodeFormat.UPC_E},
        {FirebaseVisionBarcode.FORMAT_PDF417, BarcodeFormat.PDF_417},
        {FirebaseVisionBarcode.FORMAT_AZTEC, BarcodeFormat.AZTEC},
    };

    private final MultiFormatReader reader = new MultiFormatReader();

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (Object[] f : FORMATS) {
            if (options.getBarcodeFormats() == FirebaseVisionBarcode.FORMAT_ALL_FORMATS || (options.getBarcodeFormats() & (Integer) f[0]) != 0) {
                wanted.add((BarcodeFormat) f[1]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public synchronized Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        int w = image.getMetadata().getWidth(), h = image.getMetadata().getHeight();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(), w, h, 0, 0, w, h, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return Tasks.forResult(Collections.singletonList(toBarcode(result)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        } finally {
            reader.reset();
        }
    }

    private static FirebaseVisionBarcode toBarcode(Result result) {
        int format = FirebaseVisionBarcode.FORMAT_UNKNOWN;
        for (Object[] f : FORMATS) if (f[1] == result.getBarcodeFormat()) format = (Integer) f[0];
        String text = result.getText();
        int type;
        switch (result.getBarcodeFormat()) {
            case EAN_13: case EAN_8: case UPC_A: case UPC_E: type = FirebaseVisionBarcode.TYPE_PRODUCT; break;
            // The type comes only from the format and an http or https prefix, whereas ML Kit also
            // recognises email, phone, Wi-Fi and other types from the content.
            default: type = text.startsWith("http://") || text.startsWith("https://") ? FirebaseVisionBarcode.TYPE_URL : FirebaseVisionBarcode.TYPE_TEXT;
        }
        return new FirebaseVisionBarcode(format, type, text);
    }

    /**
     * Does nothing, whereas ML Kit's close releases the detector.
     */
    @Override public void close() {}
}
