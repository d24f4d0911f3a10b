/*
 * Gives the presentation layer its entry point to card data by passing calls through to the card
 * repository. Reads and the virtual-card barcode calls are forwarded as the repository returns
 * them. The card update stream gets a foreground scheduler and the shared error handler. Ordering
 * and linking a card get error handling and a switch to the foreground, and are started on a
 * background scheduler.
 */
package com.talronor.clm.mobile.bp.card.domain

import android.content.Context

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable

import okhttp3.Call

/**
 * schedulerApplier is handed to the UseCase base and is also kept as a field, because the update,
 * order and link chains below apply its transformers directly.
 */
class BpCardUseCase(private val errorHandler: Architecture.ErrorHandler,
                    private val repository: BpCardContract.BpCardRepository,
                    private val schedulerApplier: Architecture.SchedulerApplier,
                    applicationState: ApplicationContract.ApplicationState)
    : UseCase(schedulerApplier, applicationState), BpCardContract.BpCardUseCase {

    /**
     * Returned exactly as the repository gives it, with no scheduler or error transformer, so the
     * subscriber decides threading and failure handling.
     */
    override fun getCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>> =
            repository.getCustomerCards()

    /**
     * Unlike getCustomerCards, this stream is prepared for UI subscribers: delivery moves to the
     * foreground scheduler and errors pass through the shared error handler.
     */
    override fun updateCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>> =
            repository.updateCustomerCards()
                    .compose(schedulerApplier.changeToForegroundObservable())
                    .compose(errorHandler.handleObservableError())

    /**
     * Hands back the repository's OkHttp Call without executing or enqueuing it here.
     */
    override fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String):Call =
            repository.updateVirtualCardBarcode(context, identifierNo, token)

    override fun deleteVirtualCardBarcode(context: Context) {
        repository.deleteVirtualCardBarcode(context)
    }

    /**
     * The error transformer wraps the repository Completable before the thread transformers are
     * added; linkCard builds the same chain.
     */
    override fun orderCard(orderCard: BpCustomerCardDataContract.Request.BpOrderCard): Completable =
            repository.orderCard(orderCard)
                    .compose(errorHandler.handleErrorOnCompletable())
                    .compose(schedulerApplier.changeToForeground())
                    .compose(schedulerApplier.startOnBackgroundCompletable())


    override fun linkCard(linkCard: BpCustomerCardDataContract.Request.BpLinkCard): Completable =
            repository.linkCard(linkCard)
                    .compose(errorHandler.handleErrorOnCompletable())
                    .compose(schedulerApplier.changeToForeground())
                    .compose(schedulerApplier.startOnBackgroundCompletable())
}
