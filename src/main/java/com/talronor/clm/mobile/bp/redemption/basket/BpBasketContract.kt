/*
 * Declares the contract for a basket redemption flow: the use case, repository, presenter, view
 * model and view interfaces for a checkout, a summary and a confirmation screen, plus the data
 * they exchange. Basket items and BpBasketTransaction values travel from the use case as Rx
 * streams or singles into immutable-looking view state classes that the views render. The
 * repository's order differs from the use case's by also needing a delivery address, a simulate
 * flag and a cookie, and it returns a cookie back. Navigation is modelled as a Serializable sealed
 * route class, and two routes carry Parcelable argument classes that write and read their fields
 * in a fixed order.
 */
package com.talronor.clm.mobile.bp.redemption.basket

import android.os.Parcel
import android.os.Parcelable
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.BpBasketItem
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Request
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Response
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface BpBasketContract {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Use Case
    //////////////////////////////////////////////////////////////////////////////////////////////

    interface BpBasketUseCase {
        /**
         * Nullable, so callers must handle the case where no login details are available.
         */
        val userData: UserLoginDetails?

        fun observeBasket(): Observable<List<BpBasketItem>>
        fun observeBasketTransactionSimulations(): Observable<BpBasketTransaction>
        fun getItemsCount(): Single<Int>
        fun observeBasketItemsCount(): Observable<Int>
        /**
         * Unlike the other mutators, this takes a reward code and price plan id rather than an
         * existing BpBasketItem, since the item does not exist in the basket yet.
         */
        fun addToBasket(rewardCode: String, pricePlanId: Long): Completable
        fun changeQuantity(item: BpBasketItem, quantity: Int): Completable
        fun deleteItem(item: BpBasketItem): Completable
        fun addToWishlist(item: BpBasketItem): Completable
        /**
         * Takes only the items; the delivery address, simulate flag and cookie that the
         * repository's order requires are not parameters here.
         */
        fun order(basketItems: List<BpBasketItem>): Single<BpBasketTransaction>
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Repository
    //////////////////////////////////////////////////////////////////////////////////////////////

    interface BpBasketRepository : Architecture.LocalRepository {
        /**
         * Returns the transaction data with the Set-Cookie value alongside ("" when absent).
         * doSimulate selects a simulation rather than a real order, and cookie is passed in with
         * every call.
         */
        fun order(
            basketItems: List<BpBasketItem>,
            deliveryAddress: Request.BpOrderAddress,
            doSimulate: Boolean,
            cookie: String?
        ): Single<Pair<Response.BpBasketTransactionData, String>>

        /**
         * Items are addressed by their Long id here, while the use case methods take the whole
         * BpBasketItem.
         */
        fun changeQuantity(itemId: Long, quantity: Int): Completable
        fun deleteItem(itemId: Long): Completable
        fun deleteNotExistingBasketItems(): Completable
        fun addToBasket(rewardCode: String, pricePlanId: Long): Completable
        fun clearBasket(): Completable
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Data
    //////////////////////////////////////////////////////////////////////////////////////////////

    data class BpBasketTransaction(
        val moneyPrice: Double = 0.0,
        val pointBalancesPrice: List<Response.BpBasketPointBalance> = listOf(),
        val moneyDiscount: Double = 0.0,
        val pointBalancesBonus: List<Response.BpBasketPointBalance> = listOf(),
        val issuedCoupons: List<Response.BpCoupon> = listOf(),
        val errorMessage: String? = null,
        val orderId: Long = 0,
        val transactionId: Long = 0
    )

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Presenter
    //////////////////////////////////////////////////////////////////////////////////////////////

    interface BpBasketCheckoutPresenter : Architecture.Presenter {
        fun onDeleteClicked(item: BpBasketItem)
        fun onQuantityChanged(item: BpBasketItem, quantity: Int)
        fun onRewardsTitleClicked()
        fun onMoveToWishlistClicked(item: BpBasketItem)
    }

    interface BpBasketSummaryPresenter : Architecture.Presenter {
        /**
         * Returns a plain String synchronously, unlike the Rx types used by the use case.
         */
        fun getRegionName(regionCode: String): String
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // ViewModel
    //////////////////////////////////////////////////////////////////////////////////////////////

    data class BpBasketCheckoutViewState(
        var basketItems: List<BpBasketItem> = emptyList(),
        val basketTransaction: BpBasketTransaction? = null,
        val defaultCurrencySymbol: String? = null,
        val dataState: BpBasketCheckoutDataState = BpBasketCheckoutDataState.LOADING,
        var isGuest: Boolean = false,
        val address: Request.BpOrderAddress? = null,
        val pointTypes: List<Dictionary> = emptyList(),
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * basketItems, transactionSuccessful and otpToken are var while the rest are val, so those
     * three can change on an instance without copy(). transactionSuccessful and
     * paymentCreateSuccesfull are nullable, so a state can hold neither outcome.
     */
    data class BpBasketSummaryViewState(

        var basketItems: List<BpBasketItem> = emptyList(),
        val basketTransaction: BpBasketTransaction? = null,
        val address: Request.BpOrderAddress? = null,
        val regions: List<CountryRegions>? = null,
        var transactionSuccessful: Boolean? = null,
        val defaultCurrencySymbol: String? = null,
        val choosePayment: BpChoosePayment = BpChoosePayment("", ""),
        val paymentCreateSuccesfull: Boolean? = null,
        val showProgress: Boolean = false,
        var otpToken: String? = null,
        val pointTypes: List<Dictionary> = emptyList(),
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpBasketCheckoutViewModel : Architecture.ViewModel<BpBasketCheckoutViewState> {
        fun changeQuantity(item: BpBasketItem, quantity: Int)
        fun deleteItem(item: BpBasketItem)
        fun addItemToWishlist(item: BpBasketItem)
    }

    /**
     * Every method here returns Unit, so any result has to reach the view through the view state
     * rather than a return value.
     */
    interface BpBasketSummaryViewModel : Architecture.ViewModel<BpBasketSummaryViewState> {
        fun onVerifyClicked()
        fun onSendAgainClicked()
        fun onSmsCodeChanged(smsCode: String)

        fun createPayment()
        fun hideProgress()

        fun order()
    }

    /**
     * coupons has no default, unlike the other view states, so every instance must be built with a
     * list.
     */
    data class BpBasketSuccessfulTransactionState(
        val coupons: List<Response.BpCoupon>,
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpBasketConfirmationViewModel : Architecture.ViewModel<BpBasketSuccessfulTransactionState>

    /**
     * Object routes are singletons with no data; class routes carry their arguments. The argument
     * types are Serializable too, so a route holding them can be serialized as a whole.
     */
    sealed class BpBasketRoute : Serializable {
        object BasketCheckoutRoute : BpBasketRoute()
        object BasketSummaryRoute : BpBasketRoute()
        class BasketConfirmationRoute(val confirmationArgs: BpBasketConfirmationArgs) :
            BpBasketRoute()
        class PaymentConfirmationRoute(val confirmationArgs: BpPaymentConfirmationArgs) :
            BpBasketRoute()
        class BasketCouponRoute(val couponId: Long) : BpBasketRoute()
        object BasketChangeAddressRoute : BpBasketRoute()
        object BasketHomeRoute : BpBasketRoute()
        object BasketRewardsRoute : BpBasketRoute()
        object BasketChangePaymentRoute : BpBasketRoute()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // View
    //////////////////////////////////////////////////////////////////////////////////////////////

    interface BpBasketCheckoutView : Architecture.Screen<BpBasketCheckoutPresenter>, BaseView {
        fun render(state: BpBasketCheckoutViewState)
        /**
         * Observable<Any> carries no payload; each emission only signals that a click happened.
         */
        fun checkoutClicks(): Observable<Any>
        fun showEmptyBasketMessage()
    }

    interface BpBasketSummaryView : Architecture.Screen<BpBasketSummaryPresenter>, BaseView {
        fun render(state: BpBasketSummaryViewState)
        /**
         * Like checkoutClicks, these three streams signal events without data.
         */
        fun orderClicks(): Observable<Any>
        fun addressChangeClicks(): Observable<Any>
        fun paymentChangeClicks(): Observable<Any>
    }

    interface BpBasketConfirmationPresenter : Architecture.Presenter {
        fun onCouponClicked(coupon: Response.BpCoupon)
    }

    interface BpBasketConfirmationView : Architecture.Screen<BpBasketConfirmationPresenter>,
        BaseView {
        fun render(state: BpBasketSuccessfulTransactionState)
        fun doneClicks(): Observable<Any>
    }

    /**
     * Implements both Parcelable and Serializable, so it can be passed by either mechanism.
     */
    data class BpBasketConfirmationArgs(var coupons: List<Response.BpCoupon>) : Parcelable,
        Serializable {
        /**
         * Reads an int count, then that many coupons. With two coupons the parcel holds 2, coupon
         * A, coupon B, the same order writeToParcel uses; a mismatch would misread everything
         * after it.
         */
        private constructor(parcel: Parcel) : this(
            mutableListOf<Response.BpCoupon>().apply {
                val count = parcel.readInt()
                repeat(count) {
                    // Relies on BpCoupon's own CREATOR consuming exactly the bytes its
                    // writeToParcel wrote, otherwise the next coupon starts at the wrong position.
                    add(Response.BpCoupon.CREATOR.createFromParcel(parcel))
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count must come first so the reader knows how many coupons follow; an empty list
            // writes just 0.
            parcel.writeInt(coupons.size)
            coupons.forEach {
                // Passes 0 as flags rather than forwarding the incoming flags.
                it.writeToParcel(parcel, 0)
            }
        }

        /**
         * 0 means the parcel contains no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
         * machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<BpBasketConfirmationArgs> {
            override fun createFromParcel(parcel: Parcel): BpBasketConfirmationArgs {
                return BpBasketConfirmationArgs(parcel)
            }

            override fun newArray(size: Int): Array<BpBasketConfirmationArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a payment identifier and the last four characters shown to the user.
     */
    data class BpChoosePayment(
        val identifier: String,
        val last4: String
    )

    /**
     * Extending Exception lets this be emitted through the error channel of a Single or
     * Completable; it carries no message or data.
     */
    class BasketShowOtpResult : Exception()
    class BasketSummaryOtpSendCodeAgainSuccessResult : SuccessResult()

    /**
     * Only two states exist, so the checkout view either is loading or has data ready.
     */
    enum class BpBasketCheckoutDataState {
        LOADING,
        READY,
    }

    /**
     * Extends the confirmation arguments with an order id and amount, keeping the same coupon
     * encoding at the front of the parcel.
     */
    data class BpPaymentConfirmationArgs(
        var coupons: List<Response.BpCoupon>,
        var orderId: Long,
        val amount: Long
    ) : Parcelable, Serializable {
        /**
         * Reads coupons, then orderId, then amount. Both are Long, so swapping their order here or
         * in writeToParcel would silently exchange the values instead of failing.
         */
        private constructor(parcel: Parcel) : this(
            mutableListOf<Response.BpCoupon>().apply {
                val count = parcel.readInt()
                repeat(count) {
                    add(Response.BpCoupon.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readLong(),
            parcel.readLong(),
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(coupons.size)
            coupons.forEach {
                it.writeToParcel(parcel, 0)
            }
            // Must stay in step with the constructor: coupons, orderId, amount.
            parcel.writeLong(orderId)
            parcel.writeLong(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same CREATOR pattern as BpBasketConfirmationArgs, delegating to the private parcel
         * constructor.
         */
        companion object CREATOR : Parcelable.Creator<BpPaymentConfirmationArgs> {
            override fun createFromParcel(parcel: Parcel): BpPaymentConfirmationArgs {
                return BpPaymentConfirmationArgs(parcel)
            }

            override fun newArray(size: Int): Array<BpPaymentConfirmationArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Constants in the contract's companion are reachable as BpBasketContract.IDENTIFIER_TYPE_CODE
     * without an instance.
     */
    companion object {
        const val IDENTIFIER_TYPE_CODE = "MVC"
        const val DELIVERY_METHOD_M = "M"
    }
}
