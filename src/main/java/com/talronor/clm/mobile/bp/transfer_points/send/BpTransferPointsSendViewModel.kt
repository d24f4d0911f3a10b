/*
 * Holds the view state for the post-transfer screen. On construction it starts two requests on the
 * transaction use case for the transferred transaction's id: one refreshes the stored details and
 * the other reads them. When the read delivers a transaction, it copies the points and the
 * transaction into the state. Both subscriptions are added to the base view model's disposables.
 */
package com.talronor.clm.mobile.bp.transfer_points.send

import android.app.Application
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPoints
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpTransferPointsSendViewModel(
    app: Application,
    transferPoints: BpTransferPoints
) :
    BaseViewModel<BpTransferPointsContract.BpTransferPointsViewState>(app),
    BpTransferPointsContract.BpTransferPointsSendViewModel {

    /**
     * Resolved from the application's Kodein container when the view model is created, not passed
     * in through the constructor.
     */
    private val transactionUseCase: BpTransactionsContract.BpTransactionUseCase =
        (app.injector() as KodeinAwareBase).kodein.instance()

    init {
        // The refresh and the read are subscribed to independently; the read does not wait for the
        // refresh to complete.
        transactionUseCase.updateTransactionDetails(transferPoints.transactionId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)

        transactionUseCase.getTransactionDetails(transferPoints.transactionId)
            .subscribeWith(ViewModelObserver(this) {
                // A result with a null value leaves the state unchanged. Each non-null value
                // replaces both fields, and points always comes from the transfer result rather
                // than from the transaction.
                it.value?.let { transaction ->
                    state = state.copy(points = transferPoints.points, transaction = transaction)
                }
            }).addTo(disposables)
    }

    override fun getDefaultViewState(): BpTransferPointsContract.BpTransferPointsViewState {
        return BpTransferPointsContract.BpTransferPointsViewState()
    }
}
