/*
 * Keeps the redemption basket in local storage and turns it into order requests sent over REST.
 * The edit methods each wrap a localRepository call in an Rx source, reading on the main thread or
 * writing on a scheduler built from threadExecutor, and most hand the result back on the main
 * thread. order() prices the basket items, gets a token, then calls the simulate or the real order
 * endpoint and returns the response body with its Set-Cookie header. All other
 * Architecture.LocalRepository members are delegated to the same localRepository.
 */
package com.talronor.clm.mobile.bp.redemption.basket.data

import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.realm.BpBasketItem
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class BpBasketRepository(
    private val restRepository: BpRestBasketRepository,
    protected val tokenRepository: Architecture.TokenRepository,
    private val localRepository: Architecture.LocalRepository,
    private val threadExecutor: ThreadExecutor
) : BpBasketContract.BpBasketRepository, Architecture.LocalRepository by localRepository{

    /**
     * Runs once at construction, so the pairing of the contract type with the realm BpBasketItem
     * class is registered before any method below passes the contract class to localRepository.
     */
    init {
        localRepository.registerType(
            BpBasketDataContract.BpBasketItem::class.java,
            BpBasketItem::class.java
        )
    }

    override fun order(
        basketItems: List<BpBasketDataContract.BpBasketItem>,
        deliveryAddress: BpBasketDataContract.Request.BpOrderAddress,
        doSimulate: Boolean,
        cookie: String?
    ): Single<Pair<BpBasketDataContract.Response.BpBasketTransactionData, String>> {
        // Only when some item's reward has delivery method "M" are the customer cards read;
        // otherwise both card values stay null in the request.
        val isWalletPlusInUserBasket = basketItems.any { it.reward?.deliveryMethod == "M" }

        var customerCardNumber: String? = null
        var customerCardNumberSecret: String? = null

        if (isWalletPlusInUserBasket) {
            // Only cards with status "A" are kept, and the first of type "MVC" supplies the number
            // and secret; if none matches, both stay null.
            val customerCards =
                localRepository.getList(BpCustomerCardDataContract.BpCustomerCard::class.java)
                    .filter { it.status == "A" }
            val walletPlus = customerCards.firstOrNull { it.identifierTypeCode == "MVC" }

            customerCardNumber = walletPlus?.identifierNo
            customerCardNumberSecret = walletPlus?.identifierSecretNo
        }

        // Items with quantity 0 or less are dropped. The plan is found by matching the item id
        // against the reward's price plan ids, since addToBasket stores the price-plan id as the
        // item id. For example, a plan of variant "D" with a user setting of 150 and quantity 2
        // gives 300 points, and an item with no matching plan gives 0.
        val orderRewards = basketItems.filter { it.quantity > 0 }.map {
            val pricePlan=it.reward?.pricePlans?.firstOrNull { pricePlan ->
                pricePlan.id == it.id }
            val pricePoints = pricePlan?.let { pp ->
                (if (pp.paymentVariant == "D" && pp.pointsDynamicPricePlanUserSetting != null) pp.pointsDynamicPricePlanUserSetting else pp.points) ?: 0L
            } ?: 0L
            BpBasketDataContract.Request.BpOrderReward(
                it.id,
                it.quantity,
                pricePoints * it.quantity
            )
        }

        // When every item was filtered out, no token is fetched and no request is sent; the caller
        // gets empty transaction data and an empty cookie.
        if(orderRewards.isEmpty()) {
            return Single.just(
                Pair(
                    BpBasketDataContract.Response.BpBasketTransactionData(),
                    ""
                )
            )
        }

        // Both branches build the same request and handle the response the same way and differ
        // only in the endpoint. In the else branch doSimulate is always false.
        return if(doSimulate) {
            // Switching to the io scheduler makes the REST call and the response mapping run there
            // rather than on the thread that emitted the token.
            tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    restRepository.orderSimulate(
                        token.token, cookie,
                        BpBasketDataContract.Request.BpOrderRequest(
                            deliveryAddress,
                            orderRewards,
                            customerCardNumberSecret,
                            customerCardNumber
                        )
                    )
                }
                .map { response ->
                    if (response.isSuccessful) {
                        // A missing body becomes default transaction data and a missing Set-Cookie
                        // header becomes "", so neither half of the pair is null.
                        Pair(
                            (response.body() ?: BpBasketDataContract.Response.BpBasketTransactionData()),
                            response.headers().get("Set-Cookie") ?: ""
                        )
                    } else {
                        // Any unsuccessful status becomes an HttpException error on the returned
                        // Single.
                        throw HttpException(response)
                    }
                }
        }
        else {
            tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    restRepository.order(
                        token.token, cookie,
                        doSimulate,
                        BpBasketDataContract.Request.BpOrderRequest(
                            deliveryAddress,
                            orderRewards,
                            customerCardNumberSecret,
                            customerCardNumber
                        )
                    )
                }
                .map { response ->
                    if (response.isSuccessful) {
                        Pair(
                            (response.body() ?: BpBasketDataContract.Response.BpBasketTransactionData()),
                            response.headers().get("Set-Cookie") ?: ""
                        )
                    } else {
                        throw HttpException(response)
                    }
                }
        }
    }

    override fun addToBasket(rewardCode: String, pricePlanId: Long): Completable {
        // The reward copy is read on the main thread, and the new item is built and saved on the
        // executor scheduler; the result is then dropped to a Completable on the main thread.
        return Single.fromCallable {
            localRepository.getCopyByCode(BpRewardDataContract.BpReward::class.java, rewardCode)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .map { reward ->
                BpBasketItem().also {
                    it.id = pricePlanId
                    it.reward = reward
                }.let {
                    localRepository.save(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()

    }

    override fun clearBasket(): Completable {
        // The deletion runs on the executor scheduler and completion is delivered on the main
        // thread.
        return Completable.fromCallable{
            localRepository.deleteAll(BpBasketDataContract.BpBasketItem::class.java)
        }
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteItem(itemId: Long): Completable {
        return Completable.fromCallable{
            localRepository.delete(
                BpBasketDataContract.BpBasketItem::class.java,
                BpBasketDataContract.BpBasketItem.BASKET_ITEM_ID_FIELD,
                itemId
            )
        }
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun changeQuantity(itemId: Long, quantity: Int): Completable {
        return Single.fromCallable {
            // The copy is looked up by id, and its quantity is overwritten and saved on the
            // executor. The quantity is not checked here, so a value of 0 stays stored, but
            // order() leaves that item out.
            localRepository.getCopyByField(
                BpBasketDataContract.BpBasketItem::class.java,
                itemId,
                BpBasketDataContract.BpBasketItem.BASKET_ITEM_ID_FIELD
            )
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                it.quantity = quantity
                localRepository.save(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }

    override fun deleteNotExistingBasketItems(): Completable {
        // Removes basket items whose reward code matches no stored reward. The ids are collected
        // first and deleted later on the executor. onErrorComplete turns any failure into normal
        // completion, and with no final observeOn, completion arrives on the executor thread.
        return Single.fromCallable {
            val basketList =
                localRepository.getList(BpBasketDataContract.BpBasketItem::class.java)
            val rewardList =
                localRepository.getList(BpRewardDataContract.BpReward::class.java)

            val idsToDelete = mutableListOf<Long>()
            basketList.forEach {
                if(!rewardList.any{
                        reward -> reward.code == it.reward?.code
                }) {
                    idsToDelete.add(it.id)
                }
            }
            idsToDelete
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .map { idsToDelete ->
                idsToDelete.forEach {
                    localRepository.delete(
                        BpBasketDataContract.BpBasketItem::class.java,
                        BpBasketDataContract.BpBasketItem.BASKET_ITEM_ID_FIELD,
                        it
                    )
                }
            }
            .toCompletable()
            .onErrorComplete()
    }

    /**
     * Forwards to localRepository so that the delegated storage is shut down with this repository.
     */
    override fun deInit() {
        localRepository.deInit()
    }
}
