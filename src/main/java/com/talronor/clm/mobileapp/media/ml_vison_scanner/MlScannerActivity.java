/*
 * Scans one-dimensional barcodes from the live camera preview with the Firebase ML Kit detector
 * and returns them to the caller as ScanResult objects. onCreate sets up the toolbar and the
 * manual-entry button, then setupCamera ties the camera to this activity's lifecycle and registers
 * a frame processor. Each frame is wrapped as an NV21 image and handed to the detector
 * asynchronously. The first successful detection with at least one barcode puts the results under
 * "scanResults" with RESULT_OK and finishes. The manual button finishes with result code 1, and
 * the toolbar back icon finishes with no result set.
 */
package com.talronor.clm.mobileapp.media.ml_vison_scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talronor.clm.mobileapp.core.data.model.ScanResult;
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar;
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract;
import com.talronor.clm.mobileapp.media.R;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MlScannerActivity extends AppCompatActivity implements View.OnClickListener {
    CameraView cameraView;
    /**
     * Filled only in processResult, right before the activity finishes, and sent whole as the
     * parcelable list extra.
     */
    ArrayList<ScanResult> mScanResults = new ArrayList<>();
    FirebaseVisionBarcodeDetectorOptions options;
    /**
     * Built once in setupCamera from options and reused for every frame.
     */
    FirebaseVisionBarcodeDetector detector;
    Button add_manually;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_add_card);

        final CLMToolbar toolbar = findViewById(R.id.screen_add_card_toolbar);
        toolbar.setTitle(getResources().getString(R.string.labels_media_scanCard_title), TextView.BufferType.NORMAL);
        toolbar.setState(ToolbarContract.State.DEFAULT);
        // The toolbar callback must return Kotlin Unit, which onBackClick supplies.
        toolbar.setOnLeftIconClick(() -> onBackClick());
        toolbar.setLeftCustomIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_back));

        add_manually = findViewById(R.id.add_manually);
        add_manually.setOnClickListener(this);

        setupCamera();
    }

    private void setupCamera() {
        cameraView = findViewById(R.id.cameraView);
        // Binding to the lifecycle lets CameraView open and close the camera with this activity's
        // resume and pause, so no explicit start or stop calls appear here.
        cameraView.setLifecycleOwner(this);
        // The processor runs for each preview frame; it returns once detection is started, and
        // results arrive later through the Task listeners in processImage.
        cameraView.addFrameProcessor(frame -> processImage(getVisionFromFrame(frame)));

        // Only these nine linear formats are requested, so two-dimensional codes such as QR or
        // Data Matrix are not reported.
        options =
                new FirebaseVisionBarcodeDetectorOptions.Builder()
                        .setBarcodeFormats(
                                FirebaseVisionBarcode.FORMAT_CODE_128,
                                FirebaseVisionBarcode.FORMAT_EAN_13,
                                FirebaseVisionBarcode.FORMAT_EAN_8,
                                FirebaseVisionBarcode.FORMAT_CODE_39,
                                FirebaseVisionBarcode.FORMAT_CODE_93,
                                FirebaseVisionBarcode.FORMAT_CODABAR,
                                FirebaseVisionBarcode.FORMAT_ITF,
                                FirebaseVisionBarcode.FORMAT_UPC_A,
                                FirebaseVisionBarcode.FORMAT_UPC_E)
                        .build();

        detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
    }

    private void processImage(FirebaseVisionImage firebaseVisionImage) {
        // The empty failure listener means a frame that fails detection has no effect, and later
        // frames are still tried.
        detector.detectInImage(firebaseVisionImage)
                .addOnSuccessListener(firebaseVisionBarcodes -> processResult(firebaseVisionBarcodes))
                .addOnFailureListener(e -> {
                });
    }

    /**
     * An empty list does nothing and scanning goes on. A non-empty list ends the activity with
     * every barcode found in that frame; detections that succeed after that are ignored.
     */
    private void processResult(List<FirebaseVisionBarcode> firebaseVisionBarcodes) {
        if (firebaseVisionBarcodes.size() > 0 && !isFinishing()) {
            for (FirebaseVisionBarcode barcode : firebaseVisionBarcodes) {
                // Every value type, listed or not, falls through to the same branch, so the
                // content type never changes what is stored.
                switch (barcode.getValueType()) {
                    case FirebaseVisionBarcode.TYPE_WIFI:
                    case FirebaseVisionBarcode.TYPE_URL:
                    case FirebaseVisionBarcode.TYPE_TEXT:
                    case FirebaseVisionBarcode.TYPE_CONTACT_INFO:
                    case FirebaseVisionBarcode.TYPE_PRODUCT:
                    default:
                        // Maps the ML Kit format constant to a name; FORMAT_EAN_13, for example,
                        // becomes "EAN_13".
                        String codeType = getBarcodeFormat(barcode.getFormat());
                        // Only the format name and raw value come from the barcode; title, raw
                        // bytes, display and error-correction level are left empty, unlike the
                        // zxing scanner, which fills them from its Result.
                        String title = "";
                        byte[] rawBytes = new byte[0];
                        String text = barcode.getRawValue();
                        String display = "";
                        String errorCorrectionLevel = "";

                        ScanResult scanResult = new ScanResult(title, codeType, rawBytes, text, display, errorCorrectionLevel);
                        mScanResults.add(scanResult);
                }
            }

            Intent resultIntent = new Intent();
            // The key "scanResults" and RESULT_OK are the same ones CaptureActivity uses, so a
            // caller can read either scanner's results the same way.
            resultIntent.putParcelableArrayListExtra("scanResults", mScanResults);
            setResult(RESULT_OK, resultIntent);

            finish();
        }
    }

    private FirebaseVisionImage getVisionFromFrame(Frame frame) {
        // The frame bytes are read as NV21 at the frame's own width and height; no rotation is
        // given in the metadata.
        return FirebaseVisionImage.fromByteArray(
                (byte[]) frame.getData(),
                new FirebaseVisionImageMetadata.Builder()
                        .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                        .setHeight(frame.getSize().getHeight())
                        .setWidth(frame.getSize().getWidth())
                        .build());
    }

    /**
     * Any constant not listed, FORMAT_CODE_128 included, falls to the default "CODE_128";
     * FORMAT_UPC_E, for example, gives "UPC_E".
     */
    private String getBarcodeFormat(int codeType) {
        String formatName;

        switch (codeType) {
            case FirebaseVisionBarcode.FORMAT_CODABAR:
                formatName = "CODABAR";
                break;
            case FirebaseVisionBarcode.FORMAT_CODE_39:
                formatName = "CODE_39";
                break;
            case FirebaseVisionBarcode.FORMAT_CODE_93:
                formatName = "CODE_93";
                break;
            case FirebaseVisionBarcode.FORMAT_EAN_13:
                formatName = "EAN_13";
                break;
            case FirebaseVisionBarcode.FORMAT_EAN_8:
                formatName = "EAN_8";
                break;
            case FirebaseVisionBarcode.FORMAT_ITF:
                formatName = "ITF";
                break;
            case FirebaseVisionBarcode.FORMAT_UPC_A:
                formatName = "UPC_A";
                break;
            case FirebaseVisionBarcode.FORMAT_UPC_E:
                formatName = "UPC_E";
                break;
            default:
                formatName = "CODE_128";
        }

        return formatName;
    }

    /**
     * No setResult call here, so the caller gets the default RESULT_CANCELED.
     */
    private Unit onBackClick() {
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public void onClick(View view) {
        // Result code 1 equals RESULT_FIRST_USER, which a caller can tell apart from RESULT_OK and
        // RESULT_CANCELED; the intent carries no extras.
        setResult(1, new Intent());
        finish();
    }
}
