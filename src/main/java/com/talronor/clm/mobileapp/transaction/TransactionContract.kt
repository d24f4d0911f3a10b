package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Interface definition TransactionContract as a base client API of Transaction module
 * Encapsulates contract (abstract interface) classes and values that is used by the Use Case
 * and the UI Presentation layer.
 */
interface TransactionContract {

    /**
     * Kinds of transaction predicate. Order matters if any caller relies on the ordinal, so new
     * values belong at the end.
     */
    enum class TransactionPredicate{
        ACCEPT, UNREAD, NEW, LASTCHANCE, NEARBY, OTHER
    }

    /**
     * Data source for transactions. The get methods emit locally held data and the update methods
     * refresh it, so callers that need current data must run the matching update first.
     */
    interface TransactionRepository : Architecture.Repository {

        /**
         * Retrieve list of all transactions details. [CLMSortPredicate] [CLMFilterPredicate]
         * Local data may not be up to date. Have to invoke updateTransactions to make sure
         * that data is upToDate.
         */
        fun getTransactions(sort : CLMSortPredicate? = null, filterPredicate : CLMFilterPredicate? = null, countPredicate : CLMCountPredicate? = null) : Observable<List<Transaction>>

        /**
         * Retrieve transactions by transactions types for filter in transactions screen
         */
        fun getTransactionTypesForFilter() : List<Transaction>

        /**
         * Update details of list transactions. Should be invoked if any transaction should be upToDate.
         */
        fun updateTransactions() : Completable

        /**
         * Retrieve transaction details for given transaction id.
         * Local data may not be up to date. Have to invoke updateTransactionDetails to make sure that data is upToDate.
         */
        fun getTransactionDetails(transactionId : Long) : Observable<ClmOptional<Transaction>>

        /**
         * Update transaction details for given transaction id. Should be invoked if any transaction should be upToDate.
         */
        fun updateTransactionDetails(transactionId : Long) : Completable

    }

    /**
     * Business API over the repository. Unlike the repository, getTransactions takes no count
     * predicate; limiting the list size goes through getLastTransactions.
     */
    interface TransactionUseCase : Architecture.UseCase {

        /**
         * Retrieve list of all transactions details. [CLMSortPredicate] [CLMFilterPredicate] rules.
         */
        fun getTransactions(sort : CLMSortPredicate? = null, filterPredicate : CLMFilterPredicate? = null) : Observable<List<Transaction>>

        /**
         * Retrieve transactions by transactions types for filter in transactions screen
         */
        fun getTransactionTypesForFilter() : List<Transaction>

        /**
         * Retrieve last "count" transactions.
         */
        fun getLastTransactions(count : Int) : Observable<List<Transaction>>

        /**
         * Update list transaction details. Should be invoked if any transactions should be upToDate.
         * Data on top level is not refreshed yet. getTransactions may return outdated data.
         */
        fun updateTransactions() : Completable

        /**
         * Retrieve details of transaction by given transaction id. If any transaction with given
         * transaction id is not found, empty value will be returned.
         */
        fun getTransaction(transactionId : Long) : Observable<ClmOptional<Transaction>>

        /**
         * Update transaction details. Should be invoked if any transaction details should be upToDate.
         * Data on top level is not refreshed yet. getTransaction may return outdated data.
         */
        fun updateTransaction(transactionId: Long) : Completable

    }

    /**
     * Empty marker: the details presenter adds nothing beyond the base presenter contract.
     */
    interface TransactionDetailsPresenter : Architecture.Presenter

    interface TransactionDetailsView : Architecture.Screen<TransactionDetailsPresenter>, BaseView {

        fun render(state : TransactionDetailsViewState)

        /**
         * Emits each time the user asks to see the order behind the shown transaction; the emitted
         * value carries no data.
         */
        fun orderPressed(): io.reactivex.Observable<Any>
    }

    interface TransactionPresenter : Architecture.Presenter {
        /**
         * Opens the details screen for the transaction with this id, the same id later held by
         * TransactionDetailsViewModel.
         */
        fun toDetails(id : Long)
        fun showDialog()
    }

    interface TransactionView : Architecture.Screen<TransactionPresenter>, BaseView {
        fun render(state : TransactionViewState)
    }

    /**
     * Empty marker, like TransactionDetailsPresenter; order details need no presenter calls of
     * their own.
     */
    interface TransactionOrderDetailsPresenter : Architecture.Presenter

    interface TransactionOrderDetailsView : Architecture.Screen<TransactionOrderDetailsPresenter>, BaseView {
        fun render(state: TransactionOrderDetailsViewState)
    }

    interface TransactionViewModel : Architecture.ViewModel<TransactionViewState>

    /**
     * The details screen is bound to a single transaction; the view model keeps its id so the
     * presenter can reload and update that one record.
     */
    interface TransactionDetailsViewModel : Architecture.ViewModel<TransactionDetailsViewState> {
        val transactionId: Long
    }

    /**
     * Unlike TransactionDetailsViewModel, this exposes no transaction id; the shown transaction
     * comes only through the rendered state.
     */
    interface TransactionOrderDetailsViewModel : Architecture.ViewModel<TransactionOrderDetailsViewState>

    /**
     * Marker type so transaction sync can be given its own interval, separate from other modules.
     */
    interface TransactionSynchronizationInterval: SynchronizationContract.SynchronizationInterval

    companion object {
        /**
         * Key names are plain vals, not const, so Java callers reach them through the companion
         * instance and the values cannot be used in annotations.
         */
        val TRANSACTION_TYPE = "type"
        val TRANSACTION_POINTS = "points"
        /**
         * Dictionary key used to look up images for transaction types, shared by every screen that
         * shows the type.
         */
        val TRANSACTION_TYPES_IMAGES_DICTIONARY = "PUBLIC_TRANSACTION_TYPES_IMAGES"
    }

    /**
     * UI state of the transactions screen (consists of list of transaction items to all possible actions)
     */
    data class TransactionViewState(
            val transactions: List<Transaction> = listOf(),
            override val stateSync: String? = null,
            override val stateNetwork: String? = null,
            val activeFilter:Int = 0,
            val filters: List<Pair<Int,String>> = listOf(),
            val isProgress: Boolean = false,
            val defaultCurrencySymbol: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * UI state of the transaction details screen (consists of transaction details to all possible actions)
     */
    data class TransactionDetailsViewState(
            val transaction: Transaction? = null,
            override val stateSync: String? = null,
            override val stateNetwork: String? = null,
            val transactioDetailsList : List<Pair<String,String>> = listOf()
    ) : BaseViewModel.ApplicationViewState

    /**
     * UI state of the transaction order details screen (consists of transaction details to all possible actions)
     */
    data class TransactionOrderDetailsViewState(
        val transaction: Transaction? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

}
