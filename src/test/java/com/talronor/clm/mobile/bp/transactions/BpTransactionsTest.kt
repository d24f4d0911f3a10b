/*
 * Checks the member's transaction history under Robolectric against the server BpHost starts once
 * per class, with a fixed 411×731 dp screen and native graphics. Most tests first create data on
 * the server, such as a redemption or a fuel sale. They then open the history, tap a row and
 * follow it to its details, order or receipt, waiting on the current screen and its texts. Others
 * work with no navigation: the payment method name lookup, two sales stored in the local
 * repository, a choice dialog kept across a rotation, and the filter view model's type predicate.
 */
package com.talronor.clm.mobile.bp.transactions

import androidx.recyclerview.widget.RecyclerView
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.ORDER_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.TRANSACTION_DETAILS_REDEMPTION_SCREEN
import com.talronor.clm.mobile.bp.TRANSACTION_DETAILS_SALE_SCREEN
import com.talronor.clm.mobile.bp.TRANSACTION_DETAILS_STADARD_SCREEN
import com.talronor.clm.mobile.bp.TRANSACTION_SCREEN
import com.talronor.clm.mobile.bp.payment.BpPaymentSession
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionDialog
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionsScreen
import com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsScreen
import com.talronor.clm.mobile.bp.transactions.presentation.details.redemption.BpTransactionRedemptionScreen
import com.talronor.clm.mobile.bp.transactions.presentation.details.sale.BpTransactionSaleScreen
import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionFilterViewModel
import com.talronor.clm.mobile.bp.transactions.presentation.order.util.BpOrderUtils
import com.talronor.clm.mobile.bp.util.component.BpRadioButton
import com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.concurrent.thread

/** Job 14 (transactions: history, details, receipts, orders) through the app, and the order screen's lookup rule. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpTransactionsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theHistoryShowsTheWelcomeBonusAndOpensItsDetails() {
        val activity = BpMemberApp.launchSignedIn("bp-tx@example.com")
        BpHost.navigator.navigate(TRANSACTION_SCREEN)
        val list = BpMemberApp.screen<BpTransactionsScreen>(activity)
            .findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).recyclerView
        var row: RecyclerView.ViewHolder? = null
        // Row 0 has a holder only once the list is bound; for a new member it holds the 500-point
        // welcome bonus.
        BpMemberApp.await { row = list.findViewHolderForAdapterPosition(0); row != null }
        assertTrue(row!!.itemView.findViewById<CLMLabel>(R.id.item_transaction_points).text.contains("500"))

        // The row opens the standard details screen, whose points label must show the same 500.
        row!!.itemView.performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is TRANSACTION_DETAILS_STADARD_SCREEN }
        val details = BpMemberApp.screen<BpTransactionDetailsScreen>(activity)
        BpMemberApp.await { details.findViewById<CLMLabel>(R.id.item_transaction_points).text.contains("500") }
    }

    @Test
    fun aSearchThatMatchesNothingShowsTheEmptyView() {
        val activity = BpMemberApp.launchSignedIn("bp-tx-search@example.com")
        BpHost.navigator.navigate(TRANSACTION_SCREEN)
        val screen = BpMemberApp.screen<BpTransactionsScreen>(activity)
        val list = screen.findViewById<CLMListView>(R.id.screen_transactions_q8_list_view)
        // The search text is set only after the first row binds, so the empty view comes from the
        // search and not from a list still loading.
        BpMemberApp.await { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        screen.findViewById<EditText>(R.id.location_search_search_edit_text).setText("no such transaction")
        BpMemberApp.await { screen.findViewById<View>(R.id.screen_transactions_q8_empty_view).visibility == View.VISIBLE }
        // The list is GONE while the empty view shows.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun aRedemptionInTheHistoryOpensItsDetailsAndItsOrder() {
        val email = "bp-tx-redeem@example.com"
        val activity = BpMemberApp.launchSignedIn(email)
        // Redeems price plan 502 once through the API with the member's token. The order id is
        // taken from the raw JSON reply by a regex for the digits after "orderId".
        val order = BpMemberApp.call("b2c/me/redemptions", BpMemberApp.json("""{"basketItems":[{"rewardPricePlanId":502,"quantity":1}]}"""),
            BpMemberApp.token(email)).let { Regex("\"orderId\"\\s*:\\s*([0-9]+)").find(it)!!.groupValues[1] }
        BpHost.navigator.navigate(TRANSACTION_SCREEN)
        // The redemption shows in the history under the label Redemption, and that row is tapped.
        BpMemberApp.await { "Redemption" in BpMemberApp.screenTexts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "Redemption")

        // The order's row is the last of the details: scrolled to, as the member does.
        BpMemberApp.await { BpHost.navigator.currentScreen() is TRANSACTION_DETAILS_REDEMPTION_SCREEN
            && BpMemberApp.screen<BpTransactionRedemptionScreen>(activity).findViewById<CLMListView>(R.id.screen_transactions_details_redemption_q8_list_view)
                .recyclerView.let { it.scrollToPosition(it.adapter!!.itemCount - 1); order in BpMemberApp.screenTexts(activity) } }
        // The row showing the order id opens the order screen, which must list the coffee redeemed
        // through that plan.
        BpMemberApp.tapRow(BpMemberApp.shown(activity), order)
        BpMemberApp.await { BpHost.navigator.currentScreen() is ORDER_SCREEN && "Free coffee" in BpMemberApp.screenTexts(activity) }
    }

    @Test
    fun aStationSaleInTheHistoryOpensItsDetailsAndDownloadsItsReceipt() {
        val activity = BpMemberApp.launchSignedIn("bp-tx-sale@example.com")
        BpPaymentSession.loadStations() // as paying at the pump stored them
        // A fleet card is added and a payment authorized with it; finishing the fuelling at 40.0
        // leaves a sale in the member's history.
        BpHost.server.finishFuelling(BpPaymentSession.authorize(BpPaymentSession.addCard("fleet", "7077000000000011")), 40.0)
        BpHost.navigator.navigate(TRANSACTION_SCREEN)
        BpMemberApp.await { "Sale" in BpMemberApp.screenTexts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "Sale")

        BpMemberApp.await { BpHost.navigator.currentScreen() is TRANSACTION_DETAILS_SALE_SCREEN && "Diésel" in BpMemberApp.screenTexts(activity) }
        // The details state must report location type "S" before the rows are checked.
        BpMemberApp.await { BpPaymentSession.stateOf<BpTransactionsContract.BpTransactionDetailsViewState>(BpMemberApp.screen<BpTransactionSaleScreen>(activity)).locationType == "S" }
        // The station's row stays, with the picture of its type (from the types dictionary) and the map tile.
        val rows = BpMemberApp.screen<BpTransactionSaleScreen>(activity).findViewById<CLMListView>(R.id.screen_transactions_details_sale_issued_coupons_q8_list_view).recyclerView
        // Row 1 counts only once it is laid out with a height and both its type picture and map
        // tile have drawables.
        BpMemberApp.await { rows.findViewHolderForAdapterPosition(1)?.itemView?.let { it.height > 0 && it.findViewById<ImageView>(R.id.item_transaction_details_location_image).drawable != null
            && it.findViewById<ImageView>(R.id.item_transaction_details_location_map).drawable != null } == true }
        BpMemberApp.await { activity.findViewById<View>(R.id.screen_transactions_details_sale_download_pdf_receipt)?.isShown == true }
        activity.findViewById<View>(R.id.screen_transactions_details_sale_download_pdf_receipt).performClick()
        // The member allows the app to write the file.
        val request = shadowOf(activity).lastRequestedPermission
        // Every requested permission is reported as granted, under the same request code, as if
        // the member allowed it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one download request is queued, and its URI ends in /receipt.
        BpMemberApp.await { downloads.requestCount == 1 }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/receipt"))
    }

    @Test
    fun thePaymentMethodNameIsTheLastEntryWithTheCode() {
        val methods = listOf(BpDictionary("CARD", "PAY", "Card"), BpDictionary("CASH", "PAY", "Cash"),
            BpDictionary("CARD", "PAY", "Bank card"))
        // Two entries share CARD, and the later one, Bank card, is the name returned.
        assertEquals("Bank card", BpOrderUtils.createPaymentMethodName(methods, "CARD"))
        // A code with no entry and a null code both give the same result as each other.
        assertEquals("", BpOrderUtils.createPaymentMethodName(methods, "VOUCHER"))
        assertEquals("", BpOrderUtils.createPaymentMethodName(methods, null))
    }

    @Test
    fun twoSavedSalesKeepTheirOwnStationAddressAndProducts() {
        BpHost.launchPastSplash()
        // The local repository comes from the app's Kodein container once the app is past the
        // splash.
        val local = BpHost.app.kodein.instance<Architecture.LocalRepository>()
        // Each sale builds its own product list and address, so the save must keep them apart per
        // transaction.
        fun sale(id: Long, street: String, litres: Double) = BpTransaction(transactionId = id,
            products = RealmList(BpProducts(name = "Diésel", quantity = litres)),
            locationAddress = BpLocationAddress(zipCode = "28001", street = street))
        // The save runs on its own thread, and join waits for it to end before the read.
        thread { local.save(listOf(sale(1, "Calle Mayor 1", 40.0), sale(2, "Calle de Alcalá 9", 25.0))) }.join()
        // The first sale is read back by its transactionId; the second, saved in the same call,
        // must not have replaced its street or litres.
        val first = local.getCopyByField(BpTransaction::class.java, 1L, "transactionId")!!
        assertEquals("Calle Mayor 1", first.locationAddress!!.street)
        assertEquals(40.0, first.products[0]!!.quantity, 0.0)
    }

    @Test
    fun theChoiceDialogStillReportsThePickAfterARotation() {
        var picked: String? = null
        val controller = BpHost.launchPastSplash()
        // The listener stores the label it is given in picked.
        BpTransactionDialog.getInstance("Category", -1, arrayOf("Explorer", "Driver"), object : BpTransactionDialog.CheckListener {
            override fun onCheckListener(label: String?) { picked = label }
        }).show(controller.get().supportFragmentManager, "choice")
        // Idling the main looper lets the show finish before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // recreate rebuilds the activity as a rotation does; the dialog is then looked up again
        // under its tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("choice") as BpTransactionDialog
        BpMemberApp.findAll(dialog.requireView(), BpRadioButton::class.java).first { it.getLabel() == "Driver" }
            .findViewById<View>(R.id.radio_button_1_root).performClick()
        // The pick made in the rebuilt dialog must still reach the listener given before the
        // rotation.
        assertEquals("Driver", picked)
    }

    @Test
    fun aTypeChosenAgainIsTheOneTheFilterShows() {
        BpMemberApp.launchSignedIn("bp-tx-filter@example.com")
        // The filter view model is built directly on the app with no screen; the wait lets its
        // filter list fill.
        val filter = BpTransactionFilterViewModel(BpHost.app)
        BpMemberApp.await { filter.state.filterList.isNotEmpty() }
        // As the type spinner does on each pick: the old type off, the picked one on.
        for (type in listOf("ER", "RF", "ER")) {
            filter.removePredicate("type", "")
            filter.addPredicate("type", type)
        }
        assertEquals("ER", filter.getActiveFilter("type", "").first())
    }
}
