/*
 * Tests transaction filtering and sorting, the filter dialog's type list and the reuse of list
 * rows, using the graph that txMediaGraph sets up in the Robolectric application. Before each test
 * three transactions are saved through the local repository: ids 1 and 3 are SALE with dates 100
 * and 200, and id 2 is REDEMPTION with date 300. The repository and use-case tests read these rows
 * back through Rx streams. The view tests call txMediaGraph again to get an activity, then check
 * that a row or view holder bound twice shows only the data from its second bind.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.adapter.BaseFilterAdapter
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMFilterAdapter
import com.talronor.clm.mobileapp.core.presentation.adapter.ListAdapter
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSortDialog
import com.talronor.clm.mobileapp.core.util.components.FilterSortRecordType
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.data.model.realm.Transaction
import com.talronor.clm.mobileapp.transaction.presentation.TransactionListRenderer
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsViewModel
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Transaction list filtering through the module's repository and the local store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TxMediaTestApp::class)
class TransactionFilterTest {

    /**
     * A getter, so every access looks up the injector of the application Robolectric is running at
     * that moment.
     */
    private val kodein get() = injector(RuntimeEnvironment.getApplication())

    @Before
    fun store() {
        // Its return value is ignored here; the view tests use it as the context for inflating.
        txMediaGraph()
        offMain { listOf(
            Transaction(transactionId = 1, type = "SALE", typeName = "Sale", dateLong = 100),
            Transaction(transactionId = 2, type = "REDEMPTION", typeName = "Redemption", dateLong = 300),
            Transaction(transactionId = 3, type = "SALE", typeName = "Sale", dateLong = 200)
        ).forEach { kodein.instance<Architecture.LocalRepository>().save(it) } }
    }

    @Test
    fun typeFilterKeepsOnlyThatType() {
        val repository = kodein.instance<TransactionContract.TransactionRepository>()
        val filter = CLMFilterPredicate().addCondition("type", CLMFilterPredicate.TypeFilter.EQUAL, listOf("SALE"))

        val list = repository.getTransactions(null, filter).blockingFirst()

        // Sorted because the filter leaves the order open; only ids 1 and 3 are SALE.
        assertEquals(listOf(1L, 3L), list.map { it.transactionId }.sorted())
    }

    @Test
    fun sortByDateDescending() {
        val useCase = kodein.instance<TransactionContract.TransactionUseCase>()
        val sort = CLMSortPredicate().apply { order = CLMSortPredicate.Order.DESCENDING; sortFieldName = "dateLong" }

        val list = useCase.getTransactions(sort, CLMFilterPredicate()).blockingFirst()

        // No sorting here, because the order is what is under test: dates 300, 200 and 100 give
        // ids 2, 3 and 1.
        assertEquals(listOf(2L, 3L, 1L), list.map { it.transactionId })
    }

    @Test
    fun filterDialogOffersEachStoredTypeOnce() {
        // The instance is discarded; the test relies on the constructor filling the shared
        // CLMDialogViewModel.filterPredicate.
        TransactionsViewModel(RuntimeEnvironment.getApplication())

        // single() fails unless exactly one type filter was built.
        val typeFilter = CLMDialogViewModel.filterPredicate.typesFilter.single()
        assertEquals(TransactionContract.TRANSACTION_TYPE, typeFilter.nameField)
        // The two SALE rows must collapse into one entry; the values are sorted so the stored
        // order does not matter.
        assertEquals(listOf("REDEMPTION", "SALE"), typeFilter.typesFilter.map { it.fieldValue }.sorted())
    }

    @Test
    fun reusedRowShowsNoPointsForAZeroPointsTransaction() {
        val row = LayoutInflater.from(txMediaGraph()).inflate(R.layout.transaction_list_item, null)
        TransactionListRenderer.render(row, Transaction(transactionId = 1, points = 50, totalValue = 12.5f), "EUR")
        // A second render on the same view with a default transaction must clear the 50 points and
        // 12.5 value left by the first.
        TransactionListRenderer.render(row, Transaction(transactionId = 2), "EUR")

        assertEquals("", row.findViewById<TextView>(R.id.transactionItemPoints).text.toString())
        assertEquals("", row.findViewById<TextView>(R.id.transactionItemValue).text.toString())
    }

    @Test
    fun listFilterRowReusedForAnotherFilterShowsThatFiltersList() {
        val activity = txMediaGraph()
        // Two EQUALLIST filters, "Sale" and "Redemption", each holding one value, so the filters
        // at index 0 and index 1 can be told apart.
        CLMFilterSortDialog.setFilter(arrayListOf("Sale", "Redemption").mapTo(ArrayList()) {
            CLMFilterPredicate.PredicateFilterDataAll(typeFilterInDialog = CLMFilterPredicate.TypeFilter.EQUALLIST,
                typesFilter = arrayListOf(CLMFilterPredicate.PredicateFilterDataSingle(fieldValue = it, labelText = it)))
        })
        // Both rows have the same record type, so one view holder can be bound to either position.
        val adapter = CLMFilterAdapter(activity, MutableList(2) { BaseFilterAdapter.FilterSortType(FilterSortRecordType.EQUAL_LIST_VIEW) })
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), BaseFilterAdapter.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW) as CLMFilterAdapter.ViewHolderInfinityList

        adapter.onBindViewHolder(holder, 0)
        // Binding the same holder to position 1 after position 0 acts as a recycled row.
        adapter.onBindViewHolder(holder, 1)

        // assertSame checks identity, so the list adapter must hold the very list stored at index
        // 1, not a copy or the list from position 0.
        assertSame(CLMFilterSortDialog.filterArgumentsForEqualList[1], (holder.expandList.expandableListAdapter as ListAdapter).itemData)
    }
}
