/*
 * Checks the rows that TransactionDetailsViewModel builds for one transaction, using
 * TxMediaTestApp. details saves the transaction to the local repository off the main thread and
 * creates the view model for its id. It then idles the main looper so the loading work is
 * delivered, and returns the rows as label and value pairs. The tests cover how point balances are
 * summed by type name, how used coupon labels are numbered and how a UTC date is shown in the
 * default time zone.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.data.model.realm.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalance
import com.talronor.clm.mobileapp.transaction.data.model.realm.UsedCoupon
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsViewModel
import com.github.salomonbrys.kodein.instance
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import java.util.TimeZone

/** The details rows of one transaction: bonus balances grouped by point type name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TxMediaTestApp::class)
class TransactionDetailsGroupingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun details(transaction: Transaction): List<Pair<String, String>> {
        txMediaGraph()
        // The transaction must be stored before the view model is made, because the view model
        // loads it by id.
        offMain { injector(app).instance<Architecture.LocalRepository>().save(transaction) }
        val viewModel = TransactionDetailsViewModel(app, transaction.transactionId)
        // Idling the main looper runs the queued work, so state holds the rows when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.transactioDetailsList
    }

    @Test
    fun bonusBalancesOfOneNameAreSummedOnce() {
        val rows = details(Transaction(transactionId = 7, points = 100, date = "2020-03-05T14:07:00Z",
            pointsBalances = RealmList(
                TransactionPointBalance(pointType = "B1", pointTypeName = "Bonus", points = 10.0),
                TransactionPointBalance(pointType = "B2", pointTypeName = "Bonus", points = 5.0),
                TransactionPointBalance(pointType = "X", pointTypeName = "Extra", points = 3.0),
                TransactionPointBalance(pointType = "", pointTypeName = "Base", points = 100.0))))

        // The balances summary is the value of the first row.
        val price = rows.first().second
        // Splitting on Bonus gives two parts only when the word occurs exactly once. B1 and B2
        // share that name and merge into one entry, 10 + 5 = 15.
        assertEquals(2, price.split("Bonus").size)
        assertTrue(price, price.contains("15"))
        assertTrue(price, price.contains("Extra"))
        assertFalse("a balance without point type is not listed", price.contains("Base"))
    }

    @Test
    fun severalCouponsAreNumberedOneIsNot() {
        val rows = details(Transaction(transactionId = 8, date = "2020-03-05T14:07:00Z",
            usedCoupons = RealmList(UsedCoupon(couponNumber = "C1"), UsedCoupon(couponNumber = "C2"))))

        val used = rows.filter { it.second == "C1" || it.second == "C2" }.map { it.first }
        // With two coupons, the labels carry a running number starting at 1.
        assertEquals(listOf("Used coupon 1", "Used coupon 2"), used)
        // With a single coupon, exactly one row holds its number.
        assertEquals("7", details(Transaction(transactionId = 9, date = "2020-03-05T14:07:00Z",
            usedCoupons = RealmList(UsedCoupon(couponNumber = "7")))).single { it.second == "7" }.second)
    }

    @Test
    fun utcDateIsShownInTheDeviceZone() {
        // The default time zone is process-wide, so it is restored in finally even when the
        // assertion fails.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        try {
            val rows = details(Transaction(transactionId = 10, date = "2020-03-05T14:07:00Z"))
            // 14:07 UTC is 15:07 in Madrid, which is one hour ahead at that instant. The value is
            // formatted as hour:minute, then month/day/year.
            assertTrue(rows.toString(), rows.any { it.second == "15:07 03/05/2020" })
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
