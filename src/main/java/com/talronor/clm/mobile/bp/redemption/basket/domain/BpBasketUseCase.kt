/*
 * Coordinates the reward basket: it streams basket items from the repository, sends them to the
 * repository as simulated or real orders, and turns the responses into BpBasketTransaction values.
 * Simulations run again whenever the basket changes, and a failed simulation is replaced by totals
 * computed locally from each item's price plan. A real order clears the basket only when the
 * response has no error message. A device id returned with an order is written into the saved
 * login details and handed to the header interceptor as a Cookie header. Wishlist moves, quantity
 * changes and deletions are passed to the repositories as Completables.
 */
package com.talronor.clm.mobile.bp.redemption.basket.domain

import android.app.Application

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketTransaction
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Response.BpBasketPointBalance
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * addressObservable supplies the customer address for real orders, and app is used only to look up
 * the build config and header interceptor through the injector.
 */
class BpBasketUseCase(
    private val repository: BpBasketContract.BpBasketRepository,
    private val rewardRepository: BpRewardContract.BpRewardRepository,
    private val userRepository: UserContract.UserRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val threadExecutor: ThreadExecutor,
    internal val addressObservable: Observable<BpBasketDataContract.Request.BpOrderAddress>,
    internal val app: Application
) : UseCase(schedulerApplier, internetNetworkState), BpBasketContract.BpBasketUseCase {

    /**
     * Fixed addresses sent with simulation requests; SIMULATE_ADDRESS is also the default that
     * first() emits when addressObservable completes without emitting.
     */
    companion object {
        val SIMULATE_ADDRESS_PT = BpBasketDataContract.Request.BpOrderAddress(
            "A",
            "A",
            "PT",
            "A",
            "A",
            "A",
            "4778-968"
        )
        val SIMULATE_ADDRESS = BpBasketDataContract.Request.BpOrderAddress(
            "A",
            "A",
            "ES",
            "A",
            "A",
            "A",
            "00000"
        )
    }

    /**
     * Read from the user repository on every access, so a device id saved by an earlier order
     * response is picked up by the next request.
     */
    override val userData: UserLoginDetails?
        get() = userRepository.getUserData()

    override fun addToBasket(rewardCode: String, pricePlanId: Long): Completable =
        repository.addToBasket(rewardCode, pricePlanId)

    /**
     * publish shares one basket subscription: take(1) forwards the first list at once, and after
     * it completes the debounced branch forwards later lists, so three quantity changes within 300
     * ms trigger one simulation after the last one. switchMap drops a running simulation when a
     * newer basket arrives.
     */
    override fun observeBasketTransactionSimulations(): Observable<BpBasketTransaction> =
        observeBasket()
            .publish { basketItems ->
                basketItems.take(1).concatWith(basketItems.debounce(300, TimeUnit.MILLISECONDS))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { basketItems ->
                addressObservable.first(SIMULATE_ADDRESS)
                    .flatMap {
                        // The simulation address depends on the build flavor
                        if (app.injector().kodein.instance<BpBuildConfig>().flavor == "bpEs")
                            sendBasketTransactionRequest(
                                basketItems,
                                SIMULATE_ADDRESS,
                                true,
                                userData?.deviceId
                            )
                        else
                            sendBasketTransactionRequest(
                                basketItems,
                                SIMULATE_ADDRESS_PT,
                                true,
                                userData?.deviceId
                            )
                    }
                    .toObservable()
            }

    /**
     * A real order uses the first emitted address and does not simulate, so errors reach the
     * caller. The basket is cleared only when errorMessage is null or empty, and the transaction
     * is emitted after clearing completes, so a failed clear fails the Single.
     */
    override fun order(basketItems: List<BpBasketDataContract.BpBasketItem>): Single<BpBasketTransaction> =
        addressObservable.first(SIMULATE_ADDRESS)
            .flatMap { customerAddress ->
                sendBasketTransactionRequest(
                    basketItems,
                    customerAddress,
                    false,
                    userData?.deviceId
                )
            }
            .flatMap { (if (it.errorMessage.isNullOrEmpty()) repository.clearBasket() else Completable.complete()).andThen(Single.just(it)) }
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * The request runs on the io scheduler and the device-id handling on threadExecutor. The chain
     * then moves to the main thread before the error handler and mapping run. cookie is passed
     * straight to repository.order.
     */
    internal fun sendBasketTransactionRequest(
        basketItems: List<BpBasketDataContract.BpBasketItem>,
        address: BpBasketDataContract.Request.BpOrderAddress,
        simulate: Boolean,
        cookie: String?
    ) =
        repository.order(basketItems, address, simulate, cookie)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.from(threadExecutor))
            .map { basketAndDeviceId ->
                if (basketAndDeviceId.second.isNotEmpty()) {
                    // A non-empty second value means the response carried a device id, which
                    // becomes the Cookie header.
                    app.injector().kodein.instance<Architecture.HeaderInterceptor>()
                        .addHeader("Cookie" to basketAndDeviceId.second)

                    // When no login details are stored, only the header is updated.
                    repository.get(UserLoginDetails::class.java)?.let {
                        it.deviceId = basketAndDeviceId.second
                        repository.save(it)
                    }
                }
                // The first value of the pair is the raw transaction data that the rest of the
                // chain maps.
                basketAndDeviceId.first
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(errorHandler.handleError())
            .map { mapBasketTransactionData(it) }
            // A failed simulation falls back to totals computed from the basket items
            .onErrorResumeNext { exception: Throwable ->
                if (simulate) Single.just(createErrorTransactionData(basketItems, exception))
                else Single.error(exception)
            }

    /**
     * With no reward, the item is only deleted. Otherwise the wishlist flag must complete first,
     * so if it fails the item stays in the basket.
     */
    override fun addToWishlist(item: BpBasketDataContract.BpBasketItem): Completable {
        val reward = item.reward
        return (reward?.let {
            rewardRepository.setRewardInWishlist(it.code, true)
        } ?: Completable.complete())
            .andThen(repository.deleteItem(item.id))
    }

    override fun changeQuantity(item: BpBasketDataContract.BpBasketItem, quantity: Int): Completable {
        return repository.changeQuantity(item.id, quantity)
    }

    override fun deleteItem(item: BpBasketDataContract.BpBasketItem): Completable {
        return repository.deleteItem(item.id)
    }

    /**
     * The repository stream is subscribed on the main thread, and each emission is cast to a list
     * of basket items.
     */
    override fun observeBasket(): Observable<List<BpBasketDataContract.BpBasketItem>> =
        repository.getObservableList(BpBasketDataContract.BpBasketItem::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .cast(List::class.java) as Observable<List<BpBasketDataContract.BpBasketItem>>

    /**
     * Emits the size of every list the repository stream emits; no scheduler is set here.
     */
    override fun observeBasketItemsCount(): Observable<Int> =
        repository.getObservableList(BpBasketDataContract.BpBasketItem::class.java)
            .map { it.count() }


    /**
     * The repository query runs lazily on subscription, on whatever scheduler the caller applies,
     * with both null arguments passed through.
     */
    override fun getItemsCount(): Single<Int> =
        Single.fromCallable {
            repository.getList(BpBasketDataContract.BpBasketItem::class.java, null, null).size
        }

    /**
     * Bonus points are aggregated the same way as the price points, but their signs are kept.
     */
    private fun mapBasketTransactionData(basketTransactionData: BpBasketDataContract.Response.BpBasketTransactionData): BpBasketTransaction =
        BpBasketTransaction(
            moneyPrice = extractAndTransformPriceMoney(basketTransactionData),
            pointBalancesPrice = extractAndTransformPricePointBalances(basketTransactionData),
            moneyDiscount = basketTransactionData.moneyDiscount,
            orderId = basketTransactionData.orderId,
            pointBalancesBonus = aggregatePointBalances(
                basketTransactionData.bonusPoints,
                basketTransactionData.bonusPointTypes
            ),
            issuedCoupons = basketTransactionData.issuedCoupons
        )

    /**
     * Each balance is negated, so a total of 500 with types [(200, "X")] becomes [(-500, ""),
     * (-200, "X")].
     */
    private fun extractAndTransformPricePointBalances(basketTransactionData: BpBasketDataContract.Response.BpBasketTransactionData): List<BpBasketPointBalance> {
        val pointBalances = aggregatePointBalances(basketTransactionData.points, basketTransactionData.pointTypes)
        return pointBalances.map { BpBasketPointBalance(-it.points, it.pointType) }
    }

    private fun extractAndTransformPriceMoney(basketTransactionData: BpBasketDataContract.Response.BpBasketTransactionData): Double {
        return if (basketTransactionData.moneyAmount != 0.0) basketTransactionData.moneyAmount else basketTransactionData.moneyAmount
    }

    /**
     * errorMessage carries the exception's message, which may be null, and the money and point
     * totals come from the items' active price plans.
     */
    private fun createErrorTransactionData(basketItems: List<BpBasketDataContract.BpBasketItem>, exception: Throwable): BpBasketTransaction =
        BpBasketTransaction(
            moneyPrice = getBasketTotalMoneyPrice(basketItems),
            pointBalancesPrice = getBasketTotalPointBalances(basketItems),
            errorMessage = exception.message
        )

    private fun aggregatePointBalances(
        globalPoints: Long,
        pointBalances: List<BpBasketDataContract.Response.BpBasketPointBalance>
    ): List<BpBasketDataContract.Response.BpBasketPointBalance> {
        // A non-zero global total goes first, with an empty point type.
        return when (globalPoints != 0L) {
            // The input list is copied before the total is inserted at index 0, so the caller's
            // list is left unchanged. A zero total returns the input list as it is.
            true -> pointBalances.toMutableList().apply {
                add(0, BpBasketDataContract.Response.BpBasketPointBalance(globalPoints, ""))
            }
            else -> pointBalances
        }
    }

    /**
     * Sums points per point type: two items of type "A" costing 100 and 50 give one balance (150,
     * "A"). Items without an active plan add 0 under the empty type.
     */
    private fun getBasketTotalPointBalances(basketItems: List<BpBasketDataContract.BpBasketItem>) =
        basketItems
            .map(this::getBasketItemPointPrice)
            .groupBy({ it.pointType }, { it.points })
            .map { BpBasketDataContract.Response.BpBasketPointBalance(points = it.value.sum(), pointType = it.key) }

    /**
     * Items without an active price plan add 0.0 to the sum.
     */
    private fun getBasketTotalMoneyPrice(basketItems: List<BpBasketDataContract.BpBasketItem>) =
        basketItems.map(this::getBasketItemMoneyPrice).sum()

    /**
     * Without an active plan the item counts as 0 points with an empty point type.
     */
    private fun getBasketItemPointPrice(basketItem: BpBasketDataContract.BpBasketItem): BpBasketDataContract.Response.BpBasketPointBalance {
        val activePricePlan = getActivePricePlan(basketItem)
        return when {
            activePricePlan != null -> BpBasketDataContract.Response.BpBasketPointBalance(
                points = calculateBasketItemPointsWithPricePlan(
                    basketItem,
                    activePricePlan
                ),
                pointType = activePricePlan.pointType
            )
            else -> BpBasketDataContract.Response.BpBasketPointBalance(0, "")
        }
    }

    private fun getBasketItemMoneyPrice(basketItem: BpBasketDataContract.BpBasketItem): Double {
        val activePricePlan = getActivePricePlan(basketItem)
        return activePricePlan?.let { calculateBasketItemMoneyPriceWithPricePlan(basketItem, it) } ?: .0
    }

    private fun calculateBasketItemPointsWithPricePlan(
        basketItem: BpBasketDataContract.BpBasketItem,
        activePricePlan: BpRewardDataContract.BpPricePlan
    ): Long {
        // A dynamic plan with a user setting uses that setting. Otherwise the plan's points are
        // used, and null counts as 0. For example, 100 points with quantity 3 gives 300.
        val pointsPrice =
            if (activePricePlan.paymentVariant == BpRewardDataContract.BpPricePlan.PRICE_PLAN_DYNAMIC && activePricePlan.pointsDynamicPricePlanUserSetting != null)
                activePricePlan.pointsDynamicPricePlanUserSetting
            else activePricePlan.points

        return (pointsPrice ?: 0L) * basketItem.quantity
    }

    private fun calculateBasketItemMoneyPriceWithPricePlan(
        basketItem: BpBasketDataContract.BpBasketItem,
        activePricePlan: BpRewardDataContract.BpPricePlan
    ): Double {
        // Same selection as for points, applied to money: a price of 2.5 with quantity 4 gives
        // 10.0, and a null price gives 0.0.
        val moneyPrice =
            if (activePricePlan.paymentVariant == BpRewardDataContract.BpPricePlan.PRICE_PLAN_DYNAMIC && activePricePlan.moneyDynamicPricePlanUserSetting != null)
                activePricePlan.moneyDynamicPricePlanUserSetting
            else activePricePlan.money

        return (moneyPrice ?: 0.0) * basketItem.quantity
    }

    /**
     * Null when the reward or its price plans are null, or when no plan has an id equal to the
     * item's id.
     */
    private fun getActivePricePlan(item: BpBasketDataContract.BpBasketItem): BpRewardDataContract.BpPricePlan? =
        item.reward?.pricePlans?.firstOrNull { it.id == item.id }
}
