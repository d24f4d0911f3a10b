package com.talronor.clm.mobile.bp.transactions

import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.TRANSACTION_DETAILS_STADARD_SCREEN
import com.talronor.clm.mobile.bp.TRANSACTION_SCREEN
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionsScreen
import com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsScreen
import com.talronor.clm.mobile.bp.transactions.presentation.order.util.BpOrderUtils
import com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14 (transactions: history, details) through the app, and the order screen's lookup rule. */
@RunWith(RobolectricTestRunner::class)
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
        BpMemberApp.await { row = list.findViewHolderForAdapterPosition(0); row != null }
        assertTrue(row!!.itemView.findViewById<CLMLabel>(R.id.item_transaction_points).text.contains("500"))

        row!!.itemView.performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is TRANSACTION_DETAILS_STADARD_SCREEN }
        val details = BpMemberApp.screen<BpTransactionDetailsScreen>(activity)
        BpMemberApp.await { details.findViewById<CLMLabel>(R.id.item_transaction_points).text.contains("500") }
    }

    @Test
    fun thePaymentMethodNameIsTheLastEntryWithTheCode() {
        val methods = listOf(BpDictionary("CARD", "PAY", "Card"), BpDictionary("CASH", "PAY", "Cash"),
            BpDictionary("CARD", "PAY", "Bank card"))
        assertEquals("Bank card", BpOrderUtils.createPaymentMethodName(methods, "CARD"))
        assertEquals("", BpOrderUtils.createPaymentMethodName(methods, "VOUCHER"))
        assertEquals("", BpOrderUtils.createPaymentMethodName(methods, null))
    }
}
