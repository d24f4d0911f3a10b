/*
 * Sends points between members through the transfer screen under Robolectric, against the server
 * BpHost starts once per class. send signs in a sender named after the points text, fills the card
 * and points fields and presses Send. By default it also confirms the BpDialog that confirmDialog
 * waits for. Tests then check the success screen, the error on the card field or the dialog still
 * open, and read both members' balances from the server.
 */
package com.talronor.clm.mobile.bp.transfer_points

import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.TRANSFER_POINTS_SCREEN
import com.talronor.clm.mobile.bp.TRANSFER_POINTS_SEND_SCREEN
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import com.github.salomonbrys.kodein.instance
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 20 (transfer points to another member) through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpTransferPointsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Reads the member's identifiers from the API and takes the digits after the first
     * identifierNo, whether the JSON quotes them or not.
     */
    private fun cardOf(email: String): String =
        Regex("\"identifierNo\"\\s*:\\s*\"?([0-9]+)").find(BpMemberApp.get(email, "b2c/me/identifiers"))!!.groupValues[1]

    /** Fills the form on the transfer screen as the member types it, sends it and, unless told not to, confirms it. */
    private fun send(card: String, points: String, confirm: Boolean = true): BpTransferPointsScreen {
        // The sender's sign-in name is built from the points string, so each test's amount signs
        // in its own member with 500 points.
        val activity = BpMemberApp.launchSignedIn("transfer-from-$points@example.com")
        BpHost.navigator.navigate(TRANSFER_POINTS_SCREEN)
        BpMemberApp.await { activity.findViewById<android.view.View>(R.id.screen_transfer_points_q8_card) != null }
        val screen = BpMemberApp.shown<BpTransferPointsScreen>(activity)
        // The fields are filled through their inner EditText, as typing would fill them.
        screen.findViewById<CLMEditText>(R.id.screen_transfer_points_q8_card).editInputText.setText(card)
        screen.findViewById<CLMEditText>(R.id.screen_transfer_points_q8_points).editInputText.setText(points)
        screen.findViewById<android.view.View>(R.id.screen_transfer_points_q8_send_button).performClick()
        if (confirm) confirmDialog(activity).dialogButtonYes.performClick()
        return screen
    }

    /** The confirmation dialog, once it shows. */
    private fun confirmDialog(activity: FragmentActivity): BpDialog {
        // Waits for a BpDialog whose dialog is showing, then returns the first BpDialog fragment.
        BpMemberApp.await { activity.supportFragmentManager.fragments.any { it is BpDialog && it.dialog?.isShowing == true } }
        return activity.supportFragmentManager.fragments.first { it is BpDialog } as BpDialog
    }

    @Test
    fun theMemberSendsPointsToAnotherMembersCard() {
        BpMemberApp.enrol("transfer-to@example.com")
        send(cardOf("transfer-to@example.com"), "120")

        // The success screen tells the points sent.
        val activity = BpHost.app.kodein.instance<ActivityWrapper>().activity!!
        // The expected text is the success string formatted with 120.
        val sent = activity.getString(R.string.transfer_points_smiles_success_description, "120")
        BpMemberApp.await { BpHost.navigator.currentScreen() is TRANSFER_POINTS_SEND_SCREEN && sent in BpMemberApp.texts(activity.window.decorView) }
        // 500 − 120 leaves 380 for the sender, and 500 + 120 gives 620 to the receiver.
        assertEquals(500L - 120, BpHost.server.points("transfer-from-120@example.com"))
        assertEquals(500L + 120, BpHost.server.points("transfer-to@example.com"))
    }

    @Test
    fun anUnknownCardIsMarkedOnTheCardField() {
        val screen = send("1234567890123", "10")

        val card = screen.findViewById<CLMEditText>(R.id.screen_transfer_points_q8_card)
        BpMemberApp.await { card.error != null }
        // The error on the card field must name the number typed.
        assertTrue(card.error.toString().contains("1234567890123"))
        assertTrue(BpHost.navigator.currentScreen() is TRANSFER_POINTS_SCREEN)
        // The sender keeps all 500 points.
        assertEquals(500L, BpHost.server.points("transfer-from-10@example.com"))
    }

    @Test
    fun theTransferWaitsForTheMembersConfirmation() {
        BpMemberApp.enrol("transfer-to-30@example.com")
        send(cardOf("transfer-to-30@example.com"), "30", confirm = false)

        val activity = BpHost.app.kodein.instance<ActivityWrapper>().activity!!
        // The dialog's decor view is drawn into a bitmap of its size and written to target as a
        // PNG, drawing that relies on the class's native graphics mode.
        val window = confirmDialog(activity).dialog!!.window!!.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target/bp-transfer-confirm.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(BpMemberApp.texts(window).any { "30" in it })
        // With no confirmation, the sender's balance stays at 500.
        assertEquals(500L, BpHost.server.points("transfer-from-30@example.com"))
    }
}
