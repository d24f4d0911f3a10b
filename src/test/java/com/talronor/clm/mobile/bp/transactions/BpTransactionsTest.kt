package com.talronor.clm.mobile.bp.transactions

import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.transactions.data.BpTransactionRestRepository
import com.talronor.clm.mobile.bp.transactions.presentation.order.util.BpOrderUtils
import com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 14 (transactions: history, details, orders) against the stand-in server, and the order screen's lookup rule. */
class BpTransactionsTest {
    private val api = BpServerSession.retrofit.create(BpTransactionRestRepository::class.java)

    @Test
    fun theHistoryHoldsTheWelcomeBonusAndItsDetailsMatch() {
        val token = BpServerSession.signIn("bp-tx@example.com")
        val history = api.getTransactions(token).blockingGet().body()!!
        val bonus = history.first { it.type == "PC" }
        assertTrue(bonus.points > 0)
        val details = api.getTransactionDetails(token, bonus.transactionId).blockingGet()
        assertEquals(bonus.transactionId, details.transactionId)
        assertEquals(bonus.points, details.points)
        assertTrue(api.getOrders(token).blockingGet().isEmpty())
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
