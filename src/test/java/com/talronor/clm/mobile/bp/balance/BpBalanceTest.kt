/*
 * Signs a member in, credits 250 points on the test server, then runs the app's balance use case
 * and checks that the stored total equals what the server holds for that member. updateBalances is
 * awaited before getBalances is read, so the stored value is the one fetched after the credit.
 */
package com.talronor.clm.mobile.bp.balance

import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8 (points balance): the app's balance use case stores the member's balance the server keeps. */
@RunWith(RobolectricTestRunner::class)
class BpBalanceTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theStoredBalanceIsTheServersBalanceOfTheMember() {
        BpHost.launchPastSplash()
        BpSignIn.signIn("balance@example.com")
        BpHost.server.addPoints("balance@example.com", 250, "test purchase")
        val balances = BpHost.app.kodein.instance<BpBalanceContract.BpBalanceUseCase>()

        // This is awaited before reading, so the stored balance is fetched after the 250 points
        // were added.
        balances.updateBalances().await()

        var total: Long? = null
        balances.getBalances().subscribe { total = it.value?.totalPointBalance }
        // The subscription sets total from its callback, so the test waits until a value has
        // arrived.
        BpHost.awaitMain { total != null }
        assertEquals(BpHost.server.points("balance@example.com"), total)
        // Equality alone would also pass if both sides were zero. This check shows the credit
        // actually reached the stored total.
        assertTrue(total!! >= 250)
    }
}
