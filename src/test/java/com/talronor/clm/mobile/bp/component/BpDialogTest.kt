/*
 * Shows BpDialog instances in a bare test activity and checks how the title, message, button
 * labels, listeners and button visibility follow from the arguments given to getInstance. show()
 * attaches the dialog through the activity's fragment manager and drains the main looper, so the
 * dialog's views exist before any assertion reads them.
 */
package com.talronor.clm.mobile.bp.component

import android.os.Looper
import android.view.View
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.util.BpUtilTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BpUtilTestApp::class)
class BpDialogTest {

    private fun show(dialog: BpDialog): BpDialog {
        dialog.show(BpUtilTestApp.activity().supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun confirmRunsTheListenerAndCloses() {
        var confirmed = 0
        val dialog = show(BpDialog.getInstance("Title", "Message", positiveListener = { confirmed++ }, positiveLabel = "Yes"))

        assertEquals("Title", dialog.dialogTitle.text.toString())
        assertEquals("Message", dialog.dialogMessage.text.toString())
        assertEquals("Yes", dialog.dialogButtonYes.text.toString())
        // No negative listener: its button is hidden.
        assertEquals(View.GONE, dialog.dialogButtonNo.visibility)

        dialog.dialogButtonYes.performClick()
        // The click's effects run on the main looper, so the looper is drained before the listener
        // count and isAdded are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun blankLabelKeepsTheLayoutText() {
        // This dialog has only a negative listener and no label. The no button keeps whatever text
        // its layout gives it, and the yes button is hidden.
        val dialog = show(BpDialog.getInstance("T", "M", negativeListener = {}))
        assertEquals(View.VISIBLE, dialog.dialogButtonNo.visibility)
        assertEquals(View.GONE, dialog.dialogButtonYes.visibility)
        // isNotBlank is used instead of an exact string, so the test does not depend on the
        // layout's wording.
        assertTrue(dialog.dialogButtonNo.text.isNotBlank())
    }
}
