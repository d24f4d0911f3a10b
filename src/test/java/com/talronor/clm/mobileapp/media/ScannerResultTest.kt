/*
 * Robolectric tests of the scan flow. The presenter taken from the graph starts a scan, and its
 * ScannerController turns activity results into onScan or onError calls on the current listener.
 * ScannerActivity is also run on its own, and it must hand the scan results back as its result.
 * heard records, in order, every string the listener receives, so each assertion compares the
 * whole sequence.
 */
package com.talronor.clm.mobileapp.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.scanner.ScannerActivity
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import com.talronor.clm.mobileapp.media.scanner.presentation.ScannerPresenter
import com.talronor.clm.mobileapp.transaction.TxMediaTestActivity
import com.talronor.clm.mobileapp.transaction.TxMediaTestApp
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scanner's result reaches the listener of the latest scan, by result code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TxMediaTestApp::class)
class ScannerResultTest {

    private val heard = mutableListOf<String>()
    /**
     * A getter that reads the application's graph on each use.
     */
    private val kodein get() = injector(RuntimeEnvironment.getApplication())
    /**
     * Lazy and cast to the concrete ScannerPresenter so that scannerController can be reached. The
     * same presenter serves the whole test.
     */
    private val presenter: ScannerPresenter by lazy { kodein.instance<MediaContract.ScannerPresenter>() as ScannerPresenter }
    private val controller get() = presenter.scannerController

    /** Starts a scan; without the camera permission it is asked for, and the listener waits. */
    private fun listen() {
        // A fresh TxMediaTestActivity is placed in the wrapper before each scan starts.
        kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(TxMediaTestActivity::class.java).setup().get()
        presenter.startScannerActivity(object : ScannerController.ScannerListener {
            // An empty result list is recorded as "empty", so an onScan with no codes can be told
            // apart from no call at all.
            override fun onScan(result: ArrayList<ScanResult>) { heard += result.map { it.toString() }.ifEmpty { listOf("empty") } }
            override fun onError(errorMessage: String) { heard += errorMessage }
        })
    }

    @Test
    fun scannedCodesReachTheListener() {
        listen()
        val result = ScanResult("7076000000000012", "EAN_13", null, "7076000000000012", "", null)
        // The result is delivered with the controller's own REQUEST_CODE and a scanResults extra.
        controller.activityResult(controller.REQUEST_CODE, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("scanResults", arrayListOf(result)))

        assertEquals(listOf(result.toString()), heard)
    }

    @Test
    fun resultCodesMapToErrorsAndOtherRequestsAreIgnored() {
        listen()
        // Expected mapping, in order: RESULT_CANCELED gives "action canceled"; RESULT_OK with no
        // intent gives "empty data"; code 1 gives "bottom button clicked"; an intent without
        // scanResults gives an empty onScan; request code 12 produces nothing.
        controller.activityResult(controller.REQUEST_CODE, Activity.RESULT_CANCELED, null)
        controller.activityResult(controller.REQUEST_CODE, Activity.RESULT_OK, null)
        controller.activityResult(controller.REQUEST_CODE, 1, null)
        controller.activityResult(controller.REQUEST_CODE, Activity.RESULT_OK, Intent())
        controller.activityResult(12, Activity.RESULT_OK, Intent())

        assertEquals(listOf("action canceled", "empty data", "bottom button clicked", "empty"), heard)
    }

    /** The scan screen with the camera allowed, its scan already started. */
    private fun scanner(): ScannerActivity {
        // The grant comes before the activity is built, because setup is where the scan starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
    }

    @Test
    fun scanScreenStartsTheScanInTheSameTaskSoTheResultComesBack() {
        val started = shadowOf(scanner()).nextStartedActivityForResult

        // Masking the flags with FLAG_ACTIVITY_NEW_TASK must give 0.
        assertEquals(0, started.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun scanScreenHandsTheScannedCodesBack() {
        val scanner = scanner()
        val result = ScanResult("7076000000000012", "EAN_13", null, "7076000000000012", "", null)
        // Delivers a result to the very intent the screen started, as if the scan had finished.
        shadowOf(scanner).receiveResult(shadowOf(scanner).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("scanResults", arrayListOf(result)))

        // The screen must finish with RESULT_OK and pass the same scanResults list through.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(listOf(result.toString()),
            shadowOf(scanner).resultIntent.getParcelableArrayListExtra<ScanResult>("scanResults")!!.map { it.toString() })
    }
}
