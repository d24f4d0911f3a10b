/*
 * Drives the wallet through the launched app under Robolectric, with each test signing in with a
 * login of its own and working the screens by finding views and clicking them. Cards reach the
 * store in one of three ways: through the add form filled by hand once the camera permission is
 * refused, through a scan result handed back to the activity, or straight through the wallet use
 * case. The colour tests then open the stored card's edit screen by id 0 and its colour dialog
 * through openColourDialog, so they rely on the card they have just stored being the first.
 */
package com.talronor.clm.mobile.bp.card

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.talronor.clm.mobile.bp.ADD_CARD_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CARD_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.EDIT_CARD_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.WALLET
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.util.component.BpEditText
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard
import com.talronor.clm.mobile.bp.wallet.presentation.BpWalletScreen
import com.talronor.clm.mobile.bp.wallet.presentation.add_card.BpAddCardDetailsScreen
import com.talronor.clm.mobile.bp.wallet.presentation.card_details.BpCardDetailsScreen
import com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit.BpEditCardDetailsScreen
import com.talronor.clm.mobile.bp.wallet.presentation.color_dialog.ColorBottomSheetDialog
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 17 and 28 (wallet: add a card by hand when the camera is refused or by scanning it, list it, open its details) through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpWalletTest {

    /**
     * startServer runs once before any test of the class, so every test here shares one server and
     * keeps apart from the others only by its own login.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun aCardTypedInIsListedInTheWalletAndShowsItsDetails() {
        val activity = BpMemberApp.launchSignedIn("bp-wallet@example.com")
        addGymCard(activity)
        // The label is searched in the whole window, not in one screen, and only a card_name label
        // showing the typed name counts; name stays null until the wallet list has drawn it.
        var name: CLMLabel? = null
        BpMemberApp.await {
            name = BpMemberApp.findAll(activity.window.decorView, CLMLabel::class.java)
                .firstOrNull { it.id == R.id.card_name && it.text.toString() == "Gym" }
            name != null
        }
        // The click goes to the nearest view, the label or one of its ancestors, that has a
        // listener; the walk stops when a parent is not a View, and first throws if no view on the
        // way has a listener.
        generateSequence(name as View?) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        BpMemberApp.await { BpHost.navigator.currentScreen() is CARD_DETAILS_SCREEN }
        val details = BpMemberApp.screen<BpCardDetailsScreen>(activity)
        // The number is awaited rather than read at once; matching it to the number typed in
        // addGymCard shows the card was stored with both fields.
        BpMemberApp.await { details.findViewById<CLMLabel>(R.id.card_number).text.toString() == "4006381333931" }
        assertEquals("Gym", details.findViewById<CLMLabel>(R.id.card_name).text.toString())
    }

    @Test
    fun aCardScannedFromTheWalletLandsWithItsNumberAndSaves() {
        val activity = BpMemberApp.launchSignedIn("bp-wallet-scan@example.com")
        // With the camera granted, the add button starts an activity for a result instead of
        // asking for the permission, which is the path addGymCard answers by refusing.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        BpHost.navigator.navigate(WALLET)
        BpMemberApp.screen<BpWalletScreen>(activity).findViewById<View>(R.id.addCardButtonLayout).performClick()
        // The started scanner is taken from the shadow's queue, and its own intent is passed back
        // to receiveResult so the result is matched to that request.
        val scanner = shadowOf(activity).nextStartedActivityForResult
        // The scan comes back as a one-item list under scanResults, and its value must appear in
        // the card id field of the add form.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("scanResults",
            arrayListOf(ScanResult("GYM2024X", "CODE_39", null, "GYM2024X", "", null))))

        BpMemberApp.await { BpHost.navigator.currentScreen() is ADD_CARD_DETAILS_SCREEN }
        val form = BpMemberApp.screen<BpAddCardDetailsScreen>(activity)
        BpMemberApp.await { form.findViewById<BpEditText>(R.id.edit_card_id).editText.editInputText.text.toString() == "GYM2024X" }
        form.findViewById<BpEditText>(R.id.edit_card_name).editText.editInputText.setText("Gym")
        form.findViewById<View>(R.id.screen_edit_card_details_omv_save_button).performClick()

        // Saving is done only when the wallet is the current screen and it lists a card_name label
        // showing the name just typed.
        BpMemberApp.await { BpHost.navigator.currentScreen() is WALLET && BpMemberApp.findAll(activity.window.decorView, CLMLabel::class.java)
            .any { it.id == R.id.card_name && it.text.toString() == "Gym" } }
    }

    @Test
    fun aCardNoLongerStoredShowsNoDataWithoutASpinner() {
        val activity = BpMemberApp.launchSignedIn("bp-wallet-gone@example.com")
        // No card with id 999 is stored by this test, so the details screen has nothing to load.
        BpHost.navigator.navigate(CARD_DETAILS_SCREEN, 999L)
        val details = BpMemberApp.screen<BpCardDetailsScreen>(activity)
        // The spinner going away is awaited first, and the no-data view is then read once, so both
        // must hold together: spinner gone and empty view shown.
        BpMemberApp.await { details.findViewById<View>(R.id.progress).visibility == View.GONE }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.card_no_data_view).visibility)
    }

    /** Opens the edit screen of the first card stored (id 0) and its colour dialog. */
    /** Types the card "Gym" into the wallet's add form, with the camera refused, and saves it. */
    private fun addGymCard(activity: FragmentActivity) {
        BpHost.navigator.navigate(WALLET)
        BpMemberApp.screen<BpWalletScreen>(activity).findViewById<View>(R.id.addCardButtonLayout).performClick()
        // Without the camera granted, the add button asks for the permission; the request is
        // answered with PERMISSION_DENIED for every permission asked, sized from the request
        // itself, and the manual form must open anyway.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        BpMemberApp.await { BpHost.navigator.currentScreen() is ADD_CARD_DETAILS_SCREEN }
        val form = BpMemberApp.screen<BpAddCardDetailsScreen>(activity)
        form.findViewById<BpEditText>(R.id.edit_card_name).editText.editInputText.setText("Gym")
        form.findViewById<BpEditText>(R.id.edit_card_id).editText.editInputText.setText("4006381333931")
        form.findViewById<View>(R.id.screen_edit_card_details_omv_save_button).performClick()
        // Waiting for the wallet to be current again means the save has finished before the caller
        // goes on to look for the card.
        BpMemberApp.await { BpHost.navigator.currentScreen() is WALLET }
    }

    private fun openColourDialog(activity: FragmentActivity): View {
        // The edit screen is opened straight by id 0, not from the wallet list.
        BpHost.navigator.navigate(EDIT_CARD_DETAILS_SCREEN, 0L)
        BpMemberApp.screen<BpEditCardDetailsScreen>(activity).findViewById<View>(R.id.edit_card_color).performClick()
        // The bottom sheet is awaited until its fragment has a view, which the next line reads
        // with view!!; only the first ColorBottomSheetDialog found is returned.
        BpMemberApp.await { activity.supportFragmentManager.fragments.any { it is ColorBottomSheetDialog && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is ColorBottomSheetDialog }.view!!
    }

    @Test
    fun aCardColourOutsideThePaletteIsKeptWhenTheColourDialogIsSavedUntouched() {
        val activity = BpMemberApp.launchSignedIn("bp-wallet-colour@example.com")
        // The card is stored through the wallet use case, bypassing the form, so its colour can be
        // one the form would not offer; await holds the test until the save is done.
        val wallet = BpHost.app.kodein.instance<BpWalletContract.BpWalletUseCase>()
        wallet.saveCard(BpCard(0, "Gym", "4006381333931", "#123456", "")).await()
        BpHost.navigator.navigate(WALLET)
        BpMemberApp.screen<BpWalletScreen>(activity)

        // The dialog's save is pressed with no colour picked, then the edit form's save, so the
        // stored colour passes through both saves untouched.
        openColourDialog(activity).findViewById<View>(R.id.edit_card_color_save).performClick()
        BpMemberApp.screen<BpEditCardDetailsScreen>(activity).findViewById<View>(R.id.screen_edit_card_details_omv_save_button).performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is WALLET }
        // The card is read back by id 0 through the use case, and its color1 must still be the
        // value stored above.
        assertEquals("#123456", wallet.getCardDetailsToEdit(0).await().color1)
    }

    @Test
    fun theColourDialogTicksTheColourOfACardAddedWithTheFirstColour() {
        val activity = BpMemberApp.launchSignedIn("bp-wallet-tick@example.com")
        addGymCard(activity)

        // Cell 0 is built straight from the adapter with no recycled view, so the check does not
        // depend on the grid having laid out its children.
        val grid = openColourDialog(activity).findViewById<GridView>(R.id.item_card_color_choice_omv_grid)
        val first = grid.adapter.getView(0, null, grid)
        // The selected mark of that first cell must show, since the card added through addGymCard
        // holds the first colour.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.item_card_color_choice_omv_selected).visibility)
    }
}
