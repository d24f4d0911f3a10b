/*
 * Robolectric tests for the small bp helpers: callback dispatch, text extensions, barcode format
 * lookup, click debouncing, the font and label-style tables, root detection and the log file. Most
 * tests run against the application context from RuntimeEnvironment. The log test also uses the
 * activity from BpUtilTestApp and the shadow's record of started activities.
 */
package com.talronor.clm.mobile.bp.util

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.component.fonts.BpBaseFonts
import com.talronor.clm.mobile.bp.util.extension.maxLength
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobile.bp.util.extension.setOnDebouncedClickListener
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = BpUtilTestApp::class)
class BpUtilRulesTest {

    /**
     * A getter, so each use reads the current test application instead of holding one across
     * tests.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun callbacksHandlerStopsAtTheFirstConsumer() {
        val handler = BpCallbacksHandler(context)
        val calls = mutableListOf<String>()
        val consumer = object : Architecture.CLMCallback {
            override fun onNewIntent(intent: Intent): Boolean { calls.add("consumer"); return true }
        }
        handler.addCallback(consumer)
        // The consumer returns true, so the handler reports the intent as handled.
        assertTrue(handler.onNewIntent(Intent(Intent.ACTION_VIEW)))
        // A null intent returns false and never reaches the consumer; calls ends with a single
        // entry.
        assertFalse(handler.onNewIntent(null))
        handler.removeCallback(consumer)
        // Once the consumer is removed, no callback remains, so the same intent goes unhandled.
        assertFalse(handler.onNewIntent(Intent(Intent.ACTION_VIEW)))
        assertEquals(listOf("consumer"), calls)
    }

    @Test
    fun textRules() {
        // removeAccents strips diacritics: "ç" becomes "c" and "ñ" becomes "n".
        assertEquals("Placa Espana", "Plaça España".removeAccents())
        val field = EditText(context)
        field.filters = arrayOf(InputFilter.AllCaps())
        // The second maxLength call must replace the limit of 3 instead of adding to it, and the
        // AllCaps filter must stay in place. Together they turn "abcdef" into "ABCD".
        field.maxLength(3)
        field.maxLength(4)
        field.setText("abcdef")
        assertEquals("ABCD", field.text.toString())
        // An unknown name falls back to CODE_128, while a known name maps to its own format.
        assertEquals(BarcodeFormat.CODE_128, BarcodeUtils.getBarcodeFormat("UNKNOWN"))
        assertEquals(BarcodeFormat.EAN_13, BarcodeUtils.getBarcodeFormat("EAN_13"))
    }

    @Test
    fun debouncedClicksInsideTheIntervalAreDropped() {
        // Moves the shadow clock ahead by one second before any click, so the first click happens
        // at a nonzero uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        var clicks = 0
        val view = View(context)
        view.setOnDebouncedClickListener { clicks++ }
        // Timeline: the click at 0 ms counts, the clicks at 300 ms and 600 ms are dropped, and the
        // click at 1100 ms counts, for 2 in all.
        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        view.performClick()
        // 300 ms after the dropped click: still inside the quiet period.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun fontsAndLabelStylesCoverTheirKeys() {
        // getBaseFonts returns a map keyed by style-name strings from resources. getValue throws
        // on a missing key, so these lookups also prove the keys exist.
        val fonts = BpBaseFonts.getBaseFonts(context)
        val header = fonts.getValue(context.getString(R.string.styles_font_header_custom_bold))
        assertEquals(BpBaseFonts.robotoBold, header.fontName)
        assertEquals(24, header.fontSize)
        assertEquals(BpBaseFonts.font_medium, fonts.getValue(context.getString(R.string.styles_font_body_2_medium)).fontSize)
        // Every font the table names loads (the bundled files or the system families).
        fonts.values.map { it.fontName }.toSet().forEach {
            // The assertion message is the font name, so a failure names the font. A zero
            // identifier means no bundled font resource, and only robotoRegular and robotoMedium
            // may lack one.
            assertTrue(it, context.resources.getIdentifier(it, "font", context.packageName) != 0 || it in setOf(BpBaseFonts.robotoRegular, BpBaseFonts.robotoMedium))
        }
        val styles = BpLabelStyles()
        // fromKey maps a label-style constant to a style whose font is a string resource id.
        assertEquals(R.string.styles_font_body_4_regular, styles.fromKey(BpLabelStyles.BODY_4_REGULAR_ON_SURFACE_GREEN_LIGHT).font)
    }

    @Test
    fun hostIsNotRooted() {
        // On the Robolectric host, called with a null argument, root detection must report false.
        assertFalse(SystemUtils.isDeviceRooted(null))
    }

    @Test
    fun logsStayInTheAppsOwnFilesAndAreSentThroughItsProvider() {
        // init runs before logLine. The line must land in Bp/bp_log_file.txt under the app's
        // internal files directory, and no Bp folder may appear under the public Documents
        // directory.
        LogUtils.init(context)
        LogUtils.logLine("GET b2c/me")
        assertTrue(File(context.filesDir, "Bp/bp_log_file.txt").readText().contains("GET b2c/me"))
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Bp").exists())

        val activity = BpUtilTestApp.activity()
        LogUtils.sendLogs(activity)
        // The started activity's intent carries the mail intent in EXTRA_INTENT. The attached log
        // must be sent as a content URI, not a file path.
        val mail = Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }
}
