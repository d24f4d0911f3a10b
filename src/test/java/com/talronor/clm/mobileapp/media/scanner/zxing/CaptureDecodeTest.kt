/*
 * Robolectric tests for barcode decoding. ZXing renders a code into a synthetic camera frame, and
 * CaptureActivityHandler.decode or MlScannerActivity's camera view must read it back.
 * DecodeFormatManager turns the SCAN_FORMATS extra into the formats the handler may accept.
 */
package com.talronor.clm.mobileapp.media.scanner.zxing

import android.content.Intent
import android.os.Looper
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.media.R
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerActivity
import com.talronor.clm.mobileapp.media.scanner.zxing.camera.CameraManager
import com.talronor.clm.mobileapp.transaction.TxMediaTestApp
import com.talronor.clm.mobileapp.transaction.txMediaGraph
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.otaliastudios.cameraview.CameraView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The capture screen decodes camera frames with ZXing, limited to the requested formats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TxMediaTestApp::class)
class CaptureDecodeTest {

    /** The luminance plane of a camera frame showing the code. */
    private fun frame(text: String, format: BarcodeFormat, width: Int, height: Int): ByteArray {
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        // The size is width*height*3/2, the NV21 frame size. The first width*height bytes are
        // luminance: 0 where the matrix has a dark module, 255 elsewhere. The rest are all 255.
        // For 240×240 that gives 86,400 bytes, 57,600 of them luminance.
        return ByteArray(width * height * 3 / 2) { i ->
            if (i < width * height && matrix[i % width, i / width]) 0 else 255.toByte()
        }
    }

    /**
     * With null formats the handler decodes a QR code, as the first test shows.
     */
    private fun handler(formats: Collection<BarcodeFormat>?) =
        CaptureActivityHandler(CaptureActivity(), formats, CameraManager(RuntimeEnvironment.getApplication()))

    @Test
    fun frameWithCodeIsDecoded() {
        val result = handler(null).decode(frame("7076000000000012", BarcodeFormat.QR_CODE, 240, 240), 240, 240)

        assertEquals("7076000000000012", result!!.text)
    }

    @Test
    fun onlyTheRequestedFormatsAreRead() {
        // The unknown name in the comma list is dropped, leaving only EAN_13.
        val formats = DecodeFormatManager.parseDecodeFormats(Intent().putExtra("SCAN_FORMATS", "EAN_13,NOT_A_FORMAT"))

        assertEquals(setOf(BarcodeFormat.EAN_13), formats!!.toSet())
        // A QR frame yields null when only EAN_13 is allowed.
        assertNull(handler(formats).decode(frame("hello", BarcodeFormat.QR_CODE, 240, 240), 240, 240))
        // An intent with no SCAN_FORMATS extra gives null, not an empty collection.
        assertNull(DecodeFormatManager.parseDecodeFormats(Intent()))
    }

    @Test
    fun mlScannerReturnsTheFirstDetectedFrameOnce() {
        // Builds the graph the activity needs before the activity is created.
        txMediaGraph()
        val scanner = Robolectric.buildActivity(MlScannerActivity::class.java).setup().get()
        val camera = scanner.findViewById<CameraView>(R.id.cameraView)
        val code = frame("7076000000000012", BarcodeFormat.CODE_128, 240, 240)
        // The same frame is dispatched twice, and only one result may come back.
        camera.dispatchFrame(code, 240, 240)
        camera.dispatchFrame(code, 240, 240)
        // Idles the main looper so that posted work runs before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        val results = shadowOf(scanner).resultIntent.getParcelableArrayListExtra<ScanResult>("scanResults")!!
        assertEquals(listOf("7076000000000012"), results.map { it.code })
    }
}
