/*
 * Builds the state for a transaction detail screen from several reactive streams, all started when
 * the view model is constructed. A sync-state subscription turns each sync status into a short
 * text label. A fire-and-forget update request is sent for the transaction. A combined stream
 * joins the transaction, the default currency name and a channel dictionary into one triple for an
 * injected observer. The inner observer turns each triple into ordered label/value rows, and every
 * state change is made by copying the current state.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.SyncState
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.error.InternalException
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The same transactionId drives both the update request and the details stream, so both always
 * refer to one transaction.
 */
class TransactionDetailsViewModel(
    val app: Application,
    override val transactionId: Long
) : BaseViewModel<TransactionContract.TransactionDetailsViewState>(app),
    TransactionContract.TransactionDetailsViewModel {
    /**
     * Use cases
     */
    private val useCase: TransactionContract.TransactionUseCase = injector(app).instance()
    /**
     * Its default currency name is passed to the formatter as the currency symbol for the
     * transaction's total value.
     */
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = injector(app).instance()
    /**
     * Supplies the dictionary whose entries map a transaction's channel code to a display value.
     */
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase =
        injector(app).instance()

    /**
     * Observers
     */
    private val getTransactionDetailsObserver: Observers.GetTransactionDetails =
        injector(app).with(this).instance()


    /**
     * The subscriptions start here, in this order, so state may change before any caller observes
     * it; each disposable is tracked so it can be disposed together with the others.
     */
    init {
        // Only the label in stateSync changes here; the rest of the state is kept by copy.
        useCase.syncState.subscribeWith(object : DisposableObserver<ApplicationState.SyncState>() {
            override fun onComplete() {
                //nothing to do
            }

            // DONE_SYNCING maps to "DONE", SYNCING maps to "SYNCING", and any other value,
            // including states added later, maps to "ERROR SYNCING".
            override fun onNext(networkState: ApplicationState.SyncState) {
                state = state.copy(
                    stateSync =
                    if (networkState == SyncState.DONE_SYNCING) {
                        "DONE"
                    } else if (networkState == SyncState.SYNCING) {
                        "SYNCING"
                    } else {
                        "ERROR SYNCING"
                    }
                )
            }

            // An error is only logged, and the stream ends, so the last label written stays in the
            // state.
            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }
        }).addTo(disposables)

        // Giving onError a handler, even an empty one, stops RxJava treating a failed update as an
        // unhandled error; the result is not used here and reaches the screen only through the
        // details stream.
        addToDisposables(
            useCase.updateTransaction(transactionId).subscribeBy(
                onError = {

                },
                onComplete = {},
            )
        )

        // combineLatest emits nothing until all three sources have emitted at least once, then
        // emits again whenever any one of them emits, reusing the latest values of the other two.
        addToDisposables(
            Observables.combineLatest(
                useCase.getTransaction(transactionId),
                currencyUseCase.getDefaultCurrencyName(),
                synchronizationUseCase.getDictionary("TRANSACTION_CHANNELS")
            ) { transaction, priceSymbol, dictionary -> Triple(transaction, priceSymbol, dictionary) }
                .subscribeWith(getTransactionDetailsObserver)
        )
    }

    /**
     * Combining Observer and Disposable in one type lets the injected observer be passed to
     * subscribeWith and the returned value be added to the disposables.
     */
    interface Observers {
        interface GetTransactionDetails :
            Observer<Triple<ClmOptional<Transaction>, String, List<Dictionary>>>, Disposable
    }

    /**
     * As an inner class it reads app for resources and writes the outer view model's state
     * directly.
     */
    inner class GetTransactionDetails() : DisposableObserver<Triple<ClmOptional<Transaction>, String, List<Dictionary>>>(),
        Observers.GetTransactionDetails {

        override fun onComplete() {
        }

        /**
         * When the optional transaction is empty nothing is written, so the previous state stays
         * on screen.
         */
        override fun onNext(t: Triple<ClmOptional<Transaction>, String, List<Dictionary>>) {
            if (t.first.value != null) {
                val tmpList = mutableListOf<Pair<String, String>>()

                // The price text starts with the transaction's own points, formatted with the
                // points-sign string as the unit.
                var priceWithBonusPoints =
                    ClmTextUtils.getNumberFormattedString(
                        number = (t.first.value?.points),
                        unit = app.getString(R.string.labels_core_common_pointsSign)
                    )

                // Balances are grouped by pointTypeName, keeping first-seen order, but a balance
                // is skipped if its pointType is empty. For example, (A,10), (A,5), (B,-3) gives
                // [(A,15), (B,-3)].
                val bonusPointList = mutableListOf<Pair<String, Double>>()
                t.first.value?.pointsBalances
                    ?.forEach { balance ->
                        if (balance.pointType != "") {
                            // The lookup is a linear scan, which is fine for the few point types a
                            // transaction carries.
                            if (bonusPointList.any { balance.pointTypeName == it.first }) {
                                // Sum the points of balances sharing the same point type
                                val index = bonusPointList.indexOfFirst { balance.pointTypeName == it.first }
                                bonusPointList[index] =
                                    bonusPointList[index].copy(second = bonusPointList[index].second + balance.points)
                            } else {
                                bonusPointList.add(Pair(balance.pointTypeName, balance.points))
                            }
                        }
                    }

                // Each summed type is appended with " +" when its total is positive and a single
                // space when it is zero or negative, so the text reads like points, then +15 A,
                // then B.
                bonusPointList
                    .forEach { item ->
                        priceWithBonusPoints += "${if (item.second > 0) " +" else " "}${ClmTextUtils.getNumberFormattedString(
                            number = item.second,
                            unit = item.first
                        )}"
                    }

                // The monetary part is appended after " - " only when totalValue is greater than
                // zero, formatted with the default currency name from t.second.
                if ((t.first.value?.totalValue)!! > 0) {
                    priceWithBonusPoints =
                        "$priceWithBonusPoints - ${ClmTextUtils.getNumberFormattedString(number = (t.first.value?.totalValue),
                            currencySymbol = t.second)}"
                }

                // Rows are added in a fixed order that sets the order shown: price, date, id,
                // status, channel, partner, card, location, used coupons, received coupons.
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_price),
                        priceWithBonusPoints
                    )
                )
                // A missing date is passed as an empty string, so the date formatter always gets a
                // non-null input.
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_transactionDetails_date),

                        TransactionDetailsScreen.getDateFormatted(
                            ((t.first.value?.date) ?: "")
                        )
                    )
                )
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_transactionId),
                        t.first.value?.transactionId.toString()
                    )
                )
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_status),
                        t.first.value?.statusName ?: ""
                    )
                )
                // The channel code is resolved through the dictionary; if no entry has a matching
                // code, the row shows an empty value.
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_transactionChannel),
                        t.third.find {
                            it.code == t.first.value?.channel
                        }?.value ?: ""
                    )
                )
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_partner),
                        t.first.value?.partnerName ?: ""
                    )
                )
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_card),
                        t.first.value?.identifierNo ?: ""
                    )
                )
                tmpList.add(
                    Pair(
                        app.resources.getString(R.string.labels_transaction_location),
                        t.first.value?.locationName ?: ""
                    )
                )

                // With no used coupons, one row is still added with an empty label argument and an
                // empty value, so the row is always present.
                if (t.first.value?.usedCoupons.isNullOrEmpty()) {
                    tmpList.add(
                        Pair(
                            app.resources.getString(
                                R.string.labels_transaction_usedCouponNumber,
                                ""
                            ),
                            ""
                        )
                    )
                }
                else {
                    // A single coupon gets an unnumbered label. With several coupons each label
                    // gets a 1-based number, so three coupons give "1", "2" and "3".
                    t.first.value?.usedCoupons?.withIndex()?.forEach {
                        if (t.first.value?.usedCoupons?.size == 1) {
                            tmpList.add(
                                Pair(
                                    app.resources.getString(
                                        R.string.labels_transaction_usedCouponNumber,
                                        ""
                                    ),
                                    it.value.couponNumber
                                )
                            )
                        } else {
                            tmpList.add(
                                Pair(
                                    app.resources.getString(
                                        R.string.labels_transaction_usedCouponNumber,
                                        (it.index + 1).toString()
                                    ),
                                    it.value.couponNumber
                                )
                            )
                        }
                    }
                }
                // Received coupons follow the same rules as used coupons: one empty row when there
                // are none, an unnumbered label for one, and numbered labels for several.
                if (t.first.value?.issuedCoupons.isNullOrEmpty()) {
                    tmpList.add(
                        Pair(
                            app.resources.getString(
                                R.string.labels_transaction_receivedCouponNumber,
                                ""
                            ),
                            ""
                        )
                    )
                }
                else {
                    t.first.value?.issuedCoupons?.withIndex()?.forEach {
                        if (t.first.value?.issuedCoupons?.size == 1) {
                            tmpList.add(
                                Pair(
                                    app.resources.getString(
                                        R.string.labels_transaction_receivedCouponNumber,
                                        ""
                                    ),
                                    it.value.couponNumber
                                )
                            )
                        } else {
                            tmpList.add(
                                Pair(
                                    app.resources.getString(
                                        R.string.labels_transaction_receivedCouponNumber,
                                        (it.index + 1).toString()
                                    ),
                                    it.value.couponNumber
                                )
                            )
                        }
                    }
                }

                // The transaction and the finished rows are written in one copy, so the screen
                // never sees a list that is out of step with its transaction.
                state = state.copy(
                    transaction = t.first.value,
                    transactioDetailsList = tmpList
                )
            }
        }

        /**
         * Any upstream error is rethrown wrapped in InternalException rather than being turned
         * into view state.
         */
        override fun onError(e: Throwable) {
            throw InternalException(e)
        }
    }

    /**
     * This is the starting state before any stream has emitted: no transaction, and default values
     * for the sync label and the rows.
     */
    override fun getDefaultViewState(): TransactionContract.TransactionDetailsViewState =
        TransactionContract.TransactionDetailsViewState()
}
