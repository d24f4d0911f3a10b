package com.talronor.clm.mobile.bp.balance

import com.talronor.clm.mobile.bp.balance.data.BpBalanceRestRepository
import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.transactions.data.BpTransactionRestRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 8 (the points balance on the home dashboard) against the stand-in server. */
class BpBalanceTest {
    @Test
    fun theBalanceIsTheSumOfTheMembersTransactions() {
        val token = BpServerSession.signIn("bp-balance@example.com")
        val balance = BpServerSession.retrofit.create(BpBalanceRestRepository::class.java).getBalance(token).blockingGet()
        val history = BpServerSession.retrofit.create(BpTransactionRestRepository::class.java)
            .getTransactions(token).blockingGet().body()!!
        assertTrue(balance.totalPointBalance > 0)
        assertEquals(history.sumOf { it.points }, balance.totalPointBalance)
        assertTrue(balance.pointBalances.isNotEmpty())
    }
}
