/*
 * Prices the locally stored basket by sending it to the repository as an order, either as a
 * simulation while the basket changes or as a real order with an OTP token. Basket lists from
 * observeBasket are debounced and fed to sendBasketTransactionRequest with simulate set to true,
 * while order takes the first emitted address and sends the same request with simulate set to
 * false. Both paths share one side effect: a non-empty device id in the response becomes a Cookie
 * header and is saved into the stored UserLoginDetails. A failed simulation falls back to totals
 * computed from each item's active price plan, while a failed order passes its error on.
 */
package com.talronor.clm.mobile.bp.onetimepassword.domain

import android.app.Application

import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract.BpOtpLocalRepository
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpOrderAddress
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketTransaction
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.BpBasketItem
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Response.BpBasketPointBalance
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Response.BpBasketTransactionData
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpPricePlan
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState
import com.talronor.clm.mobileapp.core.Architecture.ErrorHandler
import com.talronor.clm.mobileapp.core.Architecture.HeaderInterceptor
import com.talronor.clm.mobileapp.core.Architecture.SchedulerApplier
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The injected app is used only to look up the HeaderInterceptor, and addressObservable supplies
 * the address for real orders.
 */
class BpOtpBasketUseCase(
        private val repository: BpOtpLocalRepository,
        private val internetNetworkState: ApplicationState,
        private val errorHandler: ErrorHandler,
        private val schedulerApplier: SchedulerApplier,
        private val threadExecutor: ThreadExecutor,
        private val addressObservable: Observable<BpOrderAddress>,
        private val app: Application
)
    : UseCase(schedulerApplier, internetNetworkState), BpOtpContract.BpOtpBasketUseCase {

    companion object {
        /**
         * Sent as the address of every simulation, and used by order when addressObservable
         * completes without emitting.
         */
        val SIMULATE_ADDRESS = BpOrderAddress("", "", "ES", "", "A", "A", "A")
    }


    override fun orderResendVerificationCode(): Completable {
        // Starts the repository work on a background scheduler, routes failures through the shared
        // error handler and delivers completion in the foreground.
        return repository.orderResendVerificationCode()
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun observeBasketTransactionSimulations(): Observable<BpBasketTransaction> {
        return observeBasket()
                // first basket state is simulated at once, later changes are debounced
                .publish {
                    // publish shares a single basket subscription. take(1) passes the first list
                    // at once, then concatWith moves on to a debounced stream that emits only
                    // after 300 ms without a newer list. For example, lists arriving 100 ms and
                    // 200 ms after the first give one further simulation at about 500 ms.
                    it.take(1).concatWith(it.debounce(300L,
                            TimeUnit.MILLISECONDS))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap {
                    // switchMap drops a simulation still in flight when a newer basket arrives, so
                    // results never arrive out of order. Simulations carry no OTP token.
                    sendBasketTransactionRequest(it, SIMULATE_ADDRESS, true, null).toObservable()
                }
    }

    override fun order(basketItems: List<BpBasketItem>, otpToken: String?): Single<BpBasketTransaction> {
        // The basket is cleared only when the response has a null or empty errorMessage. The
        // transaction is emitted after the clear completes, so subscribers never see it while
        // items remain.
        return addressObservable.first(SIMULATE_ADDRESS)
                .flatMap { address -> sendBasketTransactionRequest(basketItems, address, false, otpToken) }
                .flatMap {
                    (if (it.errorMessage.isNullOrEmpty())
                        repository.clearBasket()
                    else Completable.complete())
                            .andThen(Single.just(it))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun sendBasketTransactionRequest(
            basketItems: List<BpBasketItem>,
            address: BpOrderAddress,
            simulate: Boolean,
            otpToken: String?
    ): Single<BpBasketTransaction> {
        // The repository result is a pair: second holds a device id and first holds the
        // transaction data. The call runs on the io scheduler and the pair is handled on
        // threadExecutor before mapping continues on the main thread.
        return repository.order(basketItems, address, simulate, otpToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(threadExecutor))
                .map {
                    // a returned device id is sent as cookie and stored in the login details
                    it.second.takeIf { it.isNotEmpty() }?.let {
                        // Registering the header here means later requests through the interceptor
                        // send the new cookie.
                        app.injector().instance<HeaderInterceptor>().addHeader(Pair("Cookie", it))
                        // The device id is persisted only when login details are already stored.
                        // Otherwise only the header is set.
                        repository.get(UserLoginDetails::class.java)?.let { details ->
                            details.deviceId = it
                            repository.save(details)
                        }
                    }
                    it.first
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(errorHandler.handleError())
                .map { mapBasketTransactionData(it) }
                .onErrorResumeNext(Function<Throwable, SingleSource<out BpBasketTransaction>> {
                    // A simulation never emits an error, because an error would end the switchMap
                    // stream in observeBasketTransactionSimulations. It emits locally computed
                    // totals with the exception message instead.
                    if (simulate) Single.just(createErrorTransactionData(basketItems, it))
                    else Single.error(it)
                })
    }

    /**
     * The unchecked cast exposes the repository's list stream as basket items. Subscription
     * happens on the main thread.
     */
    override fun observeBasket() = repository
            .getObservableList(BpBasketItem::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .cast(List::class.java) as Observable<List<BpBasketItem>>

    private fun mapBasketTransactionData(
            basketTransactionData: BpBasketTransactionData
    ) = BpBasketTransaction(
            extractAndTransformPriceMoney(basketTransactionData),
            extractAndTransformPricePointBalances(basketTransactionData),
            basketTransactionData.moneyDiscount,
            aggregatePointBalances(basketTransactionData.bonusPoints, basketTransactionData.bonusPointTypes),
            basketTransactionData.issuedCoupons,
            orderId = basketTransactionData.orderId
    )

    private fun extractAndTransformPricePointBalances(basketTransactionData: BpBasketTransactionData) =
            aggregatePointBalances(basketTransactionData.points, basketTransactionData.pointTypes).map {
                // Each price point balance is negated. For example, points 200 with a type X entry
                // of 50 give (-200, "") and (-50, X).
                BpBasketPointBalance(it.points.unaryMinus(), it.pointType)
            }

    private fun extractAndTransformPriceMoney(basketTransactionData: BpBasketTransactionData) =
            basketTransactionData.moneyAmount
                    .takeIf { it != 0.0 }
                    ?: basketTransactionData.moneyAmount

    private fun createErrorTransactionData(basketItems: List<BpBasketItem>, exception: Throwable) =
            BpBasketTransaction(
                    getBasketTotalMoneyPrice(basketItems),
                    getBasketTotalPointBalances(basketItems),
                    errorMessage = exception.message
            )

    /**
     * A non-zero globalPoints is prepended at index 0 with an empty type, on a copy of the list. A
     * zero value returns the given list unchanged.
     */
    private fun aggregatePointBalances(globalPoints: Long, pointBalances: List<BpBasketPointBalance>) =
            if (globalPoints != 0L)
                pointBalances.toMutableList().apply {
                    add(0, BpBasketPointBalance(globalPoints, ""))
                }
            else pointBalances

    /**
     * Sums points per pointType. Items with no active plan add 0 under the empty type, so that key
     * can appear with a zero total.
     */
    private fun getBasketTotalPointBalances(basketItems: List<BpBasketItem>) =
            basketItems.map { getBasketItemPointPrice(it) }
                    .groupBy({ it.pointType }, { it.points })
                    .map { BpBasketPointBalance(it.value.sum(), it.key)  }

    private fun getBasketTotalMoneyPrice(basketItems: List<BpBasketItem>) =
            basketItems.map { getBasketItemMoneyPrice(it) }.sum()


    private fun getBasketItemPointPrice(basketItem: BpBasketItem): BpBasketPointBalance = basketItem
            .getActivePricePlan()
            ?.let {
                BpBasketPointBalance(it.calculateBasketItemPointsWithPricePlan(basketItem), it.pointType)
            } ?: BpBasketPointBalance(0L, "")

    /**
     * A dynamic plan uses the user's points setting when it is set, and otherwise falls back to
     * points. A null value counts as 0. For example, a dynamic plan with setting 30 and quantity 2
     * gives 60.
     */
    private fun BpPricePlan.calculateBasketItemPointsWithPricePlan(basketItem: BpBasketItem): Long =
            ((if (paymentVariant == BpPricePlan.PRICE_PLAN_DYNAMIC && pointsDynamicPricePlanUserSetting != null) {
                pointsDynamicPricePlanUserSetting
            } else points) ?: 0L) * basketItem.quantity

    private fun getBasketItemMoneyPrice(basketItem: BpBasketItem) = basketItem
            .getActivePricePlan()
            ?.calculateBasketItemMoneyPriceWithPricePlan(basketItem) ?: 0.0

    /**
     * Works like the points calculation but uses the money fields, so a dynamic setting of 2.5 and
     * quantity 4 gives 10.0.
     */
    private fun BpPricePlan.calculateBasketItemMoneyPriceWithPricePlan(basketItem: BpBasketItem) =
            ((if (paymentVariant == BpPricePlan.PRICE_PLAN_DYNAMIC && moneyDynamicPricePlanUserSetting != null) {
                moneyDynamicPricePlanUserSetting
            } else money) ?: 0.0) * basketItem.quantity

    /**
     * The active plan is the first plan of the reward whose id equals the item's id. The result is
     * null when the reward, its plans or a match is missing.
     */
    private fun BpBasketItem.getActivePricePlan() = reward?.pricePlans?.firstOrNull { pricePlan ->
        pricePlan.id == id
    }
}
