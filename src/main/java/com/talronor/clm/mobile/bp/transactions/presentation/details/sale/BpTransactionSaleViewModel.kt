/*
 * Loads and presents the details of one sale transaction, identified by transactionId, along with
 * the member's point balances and the distance to the sale location. Each data source is
 * subscribed independently, and each result is merged into the shared view state with copy, so
 * results may arrive in any order without overwriting each other's fields. Every subscription is
 * added to disposables. The distance path needs a call order: getLocationTypeCode runs only after
 * the transaction is in state, and then triggers useCurrentLocationAction.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.sale

import android.app.Application

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobile.bp.util.download_manager.DownloadUtils
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpTransactionSaleViewModel(
    val app: Application,
    private val transactionId: Long
) :
    BaseViewModel<BpTransactionsContract.BpTransactionDetailsViewState>(app),
    BpTransactionsContract.BpTransactionDetailsSaleViewModel {

    /**
     * Keys passed to the synchronization use case, one to look up the receipt parameter and one
     * for the location-type dictionary.
     */
    private val transactionReceiptAvailable = "TRN_RECEIPT_AVAILABLE"
    private val locationTypes = "LOCATION_TYPES"

    private val useCase: BpTransactionsContract.BpTransactionUseCase = app.injector.instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector.instance()
    private val locationUseCase: BpLocationContract.BpLocationUseCase = app.injector.instance()
    private val balanceUseCase: BpBalanceContract.BpBalanceUseCase = app.injector.instance()

    /**
     * These five calls start asynchronous streams and do not wait on each other. Only the balance
     * refresh is chained: balances are read after their update completes.
     */
    init {
        getParameter()
        getDictionary()
        updateTransaction()
        getTransaction()
        updateBalance()
    }

    override fun getDefaultViewState(): BpTransactionsContract.BpTransactionDetailsViewState {
        return BpTransactionsContract.BpTransactionDetailsViewState()
    }

    private fun getParameter() {
        synchronizationUseCase.getParameter(transactionReceiptAvailable)
            .subscribeWith(ViewModelObserver(this, showError = false) {
                // A missing parameter leaves receiptParameter at its default instead of clearing
                // it.
                it.value?.let { parameter ->
                    state = state.copy(
                        receiptParameter = parameter.value
                    )
                }
            })
            .addTo(disposables)
    }

    private fun getDictionary() {
        synchronizationUseCase.getDictionary(locationTypes)
            .subscribeWith(ViewModelObserver(this, showError = false) {
                // The emitted value is cast to a list of BpDictionary and replaces
                // locationTypeList as a whole.
                state = state.copy(
                    locationTypeList = it as List<BpDictionary>
                )
            })
            .addTo(disposables)
    }

    private fun updateTransaction() {
        // Only completion is subscribed here, and with showError set to false a failed refresh
        // shows no error to the user.
        useCase.updateTransactionDetails(transactionId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun getTransaction() {
        // Unlike the startup calls above, this observer keeps the default error handling, so a
        // failure loading the details reaches the user.
        useCase.getTransactionDetails(transactionId)
            .subscribeWith(ViewModelObserver(this) {
                // showProgress is set to false only when a transaction value arrives; an empty value
                // keeps the loading state.
                it.value?.let { transaction ->
                    val cashCoupons = (transaction.usedCoupons as List<BpTransactionDataContract.BpUsedCoupons>).filter { coupon ->
                        coupon.typeClassCode == "C"
                    }
                    // Coupons are split by typeClassCode. For codes C, V and X, the first goes to
                    // usedCoupons, the second to usedVouchers, and the X coupon appears in neither
                    // list.
                    val voucherCoupons = (transaction.usedCoupons as List<BpTransactionDataContract.BpUsedCoupons>).filter { coupon ->
                        coupon.typeClassCode == "V"
                    }

                    state = state.copy(
                        transaction = transaction,
                        usedCoupons = cashCoupons,
                        usedVouchers = voucherCoupons,
                        showProgress = false
                    )
                }
            })
            .addTo(disposables)
    }

    override fun getLocationTypeCode() {
        // Does nothing until a transaction has loaded and its location field is non-empty, so
        // calling this before getTransaction emits has no effect.
        if (state.transaction != null && state.transaction!!.location.isNotEmpty()) {
            // A location that is not a valid number, such as "abc", falls back to id 0 instead of
            // failing.
            locationUseCase.observeLocationById(state.transaction!!.location.toLongOrNull() ?: 0)
                .subscribeWith(ViewModelObserver(this) {
                    it.value?.let { location ->
                        state = state.copy(
                            locationType = location.type
                        )

                        // Each emitted location starts a fresh device-location lookup, which
                        // recomputes locationDistance.
                        useCurrentLocationAction()
                    }
                })
                .addTo(disposables)
        }
    }

    /**
     * The request URL is the configured base url followed by b2c/me/transactions/{id}/receipt,
     * sent with the fetched token. The language falls back to "nl" when no LANGUAGE preference is
     * stored.
     */
    override fun downloadPdfReceipt(transactionId: Long, transactionNo: String) {
        useCase.getToken()
            .subscribeWith(ViewModelSingleObserver(this) {
                // The file name is the localized title, trimmed and with spaces replaced by
                // underscores, followed by an underscore and transactionNo. For example, title
                // "Sale receipt" and number 123 give Sale_receipt_123 with the .pdf extension.
                DownloadUtils.downloadResource(
                    app.applicationContext,
                    app.injector.instance<RestConfiguration>().url + "b2c/me/transactions/" + transactionId + "/receipt",
                    it.token,
                    synchronizationUseCase.getLocalPreference("LANGUAGE") ?: "nl",
                    "${
                        app.getString(R.string.transactions_download_pdf_receipt_title).trim().replace(" ", "_")
                    }_$transactionNo",
                    ".pdf",
                    app.getString(R.string.transactions_download_pdf_receipt_manager_title),
                    app.getString(R.string.transactions_download_pdf_receipt_manager_description, transactionNo)
                )
            }).addTo(disposables)
    }

    override fun useCurrentLocationAction() {
        locationUseCase.getLastLocation()
            .subscribeWith(ViewModelSingleObserver(this) {
                // Distance runs from the transaction's address to the device's last location. It
                // is set only when a transaction is loaded and its address has both latitude and
                // longitude; otherwise locationDistance keeps its previous value.
                state.transaction?.let { transaction ->
                    val latSource = transaction.locationAddress?.latitude
                    val lonSource = transaction.locationAddress?.longitude
                    val latTarget = it.latitude
                    val lonTarget = it.longitude
                    if (latSource != null && lonSource != null) {
                        state = state.copy(
                            locationDistance = LocationUtils.simpleDistanceBetweenLocations(
                                latSource,
                                lonSource,
                                latTarget,
                                lonTarget
                            ).toFloat()
                        )
                    }
                }
            })
            .addTo(disposables)
    }

    /**
     * Only stores the flag in state; the view decides what to show from it.
     */
    override fun showContactFromList(showContactFromList: Boolean) {
        state = state.copy(
            showContactFromList = showContactFromList
        )
    }

    /**
     * Reads the stored balances. Its only caller in this class is the completion of updateBalance,
     * so it reads data after the refresh.
     */
    private fun getBalance() {
        balanceUseCase.getBalances()
            .subscribeWith(ViewModelObserver(this) {
                it.value?.let { wrapper ->
                    state = state.copy(
                        balanceGroups = wrapper.pointBalances
                    )
                }
            })
            .addTo(disposables)
    }

    /**
     * With showError set to false, a failed balance refresh shows no error to the user. getBalance
     * runs in the completion callback, after the update completes.
     */
    override fun updateBalance() {
        balanceUseCase.updateBalances()
            .subscribeWith(
                ViewModelCompletableObserver(
                    this,
                    TAG = "updateBalances",
                    showError = false
                ) {
                    getBalance()
                }
            )
            .addTo(disposables)
    }
}
