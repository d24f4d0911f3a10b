/*
 * Exercises profile editing, consent changes and account deletion against the server for freshly
 * signed-in members. openProfile must run first because it launches the activity and assigns the
 * lateinit field that every helper reads. Each check waits with BpHost.awaitMain until the screen
 * or the server record catches up. Assertions read the customer JSON from
 * BpMemberApp.serverCustomer with regexes built by has.
 */
package com.talronor.clm.mobile.bp.profile

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.EDIT_PROFILE_SCREEN
import com.talronor.clm.mobile.bp.PRIVACY_PERMISSION_SCREEN
import com.talronor.clm.mobile.bp.PROFILE_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.SIGN_UP
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Job 18: the profile shows the member; details, address and consents are edited; the account is deleted. */
@RunWith(RobolectricTestRunner::class)
class BpProfileJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator
    /**
     * Assigned only by openProfile; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    private fun openProfile(email: String) {
        activity = BpMemberApp.launchSignedIn(email)
        navigator.navigate(PROFILE_SCREEN)
        // The header shows first name, a space and surname, so the seeded first name with an empty
        // surname leaves a trailing space; waiting for it means the profile has loaded.
        BpHost.awaitMain { headerName() == "Ana " }
    }

    /**
     * Null-safe so it returns null before the header view exists, letting awaitMain keep polling
     * instead of throwing.
     */
    private fun headerName() = activity.findViewById<CLMLabel?>(R.id.profile_header_name)?.text?.toString()

    private fun openEdit() {
        // clickText runs inside awaitMain, so it is retried until the account item is present and
        // clicked.
        BpHost.awaitMain { BpMemberApp.clickText(activity, activity.getString(R.string.profile_item_account)) }
        // Waits until the form is filled with the server's first name, so the edits below are not
        // overwritten by a late load.
        BpHost.awaitMain { navigator.currentScreen() is EDIT_PROFILE_SCREEN && text(R.id.screen_edit_profile_omv_name) == "Ana" }
    }

    private fun field(id: Int) = activity.findViewById<CLMEditText>(id).editInputText
    /**
     * Null-safe for the same reason as headerName: it is polled before the form exists.
     */
    private fun text(id: Int) = activity.findViewById<CLMEditText?>(id)?.editInputText?.text?.toString()
    private fun save() = activity.findViewById<View>(R.id.screen_edit_profile_omv_save_button).performClick()

    @Test
    fun aMemberEditsDetailsAndAddressFromTheProfile() {
        openProfile("edit@example.com")
        openEdit()

        field(R.id.screen_edit_profile_omv_name).setText("Eva")
        field(R.id.screen_edit_profile_omv_surname).setText("Lopez")
        field(R.id.screen_edit_profile_omv_mobile_number).setText("612345678")
        field(R.id.screen_edit_profile_omv_street).setText("Calle Mayor 1")
        field(R.id.screen_edit_profile_omv_city).setText("Madrid")
        field(R.id.screen_edit_profile_omv_postcode).setText("28001")
        save()
        BpHost.awaitMain { navigator.currentScreen() is PROFILE_SCREEN }
        // The header changes only after the profile reloads with the saved names.
        BpHost.awaitMain { headerName() == "Eva Lopez" }

        val customer = BpMemberApp.serverCustomer()
        // Each pair must appear as a JSON string field in the server's customer record.
        for ((key, value) in listOf("firstName" to "Eva", "lastName" to "Lopez", "street" to "Calle Mayor 1",
                "city" to "Madrid", "postalCode" to "28001", "mobile" to "612345678"))
            assertTrue(customer, has(customer, key, value))
    }

    @Test
    fun aMobileNumberOutsideThePatternIsNotSent() {
        openProfile("bad-mobile@example.com")
        openEdit()

        field(R.id.screen_edit_profile_omv_name).setText("Eva")
        // Two digits fall outside the accepted mobile pattern, so validation should block the
        // save.
        field(R.id.screen_edit_profile_omv_mobile_number).setText("12")
        save()
        // Runs the posted main-looper work so that validation and any navigation have happened
        // before the assertions.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).error != null)
        assertTrue(navigator.currentScreen() is EDIT_PROFILE_SCREEN)
        // The server still holds the original first name, which shows nothing was sent.
        assertTrue(has(BpMemberApp.serverCustomer(), "firstName", "Ana"))
    }

    @Test
    fun aConsentWithdrawnOnThePrivacyScreenReachesTheServer() {
        openProfile("consent@example.com")
        BpHost.awaitMain { BpMemberApp.clickText(activity, activity.getString(R.string.profile_item_privacy_permission)) }
        BpHost.awaitMain { navigator.currentScreen() is PRIVACY_PERMISSION_SCREEN }
        // clmSwitchs is the CLMSwitch's inner switch; its checked state is what the save reads.
        val adverts = activity.findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).clmSwitchs
        BpHost.awaitMain { adverts.isChecked }

        // Set directly rather than by a tap.
        adverts.isChecked = false
        activity.findViewById<View>(R.id.permission_save_button).performClick()
        // First waits for the true value to disappear, then confirms it was replaced by an
        // explicit false rather than dropped.
        BpHost.awaitMain { !Regex("\"adverts\"\\s*:\\s*true").containsMatchIn(BpMemberApp.serverCustomer()) }

        assertTrue(Regex("\"adverts\"\\s*:\\s*false").containsMatchIn(BpMemberApp.serverCustomer()))
    }

    @Test
    fun aDeletedAccountSignsOutAndCannotSignInAgain() {
        openProfile("leave@example.com")

        BpHost.awaitMain { BpMemberApp.clickText(activity, activity.getString(R.string.profile_item_delete_account)) }
        // The delete item opens a confirmation dialog, and its positive button carries out the
        // deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        BpHost.awaitMain { navigator.currentScreen() is SIGN_UP }

        // Signing in again with the deleted account must throw.
        assertFalse(runCatching { BpSignIn.login("leave@example.com") }.isSuccess)
    }

    /**
     * key and value are put into the pattern unescaped, so only plain text without regex
     * characters matches as written.
     */
    private fun has(json: String, key: String, value: String) = Regex("\"$key\"\\s*:\\s*\"$value\"").containsMatchIn(json)
}
