/*
 * Declares the contracts for a virtual pot screen flow and the success and error screens that
 * follow it. The main view emits continue clicks and draws a BpVirtualPotViewState. A view model
 * reaches data through a use case whose call matches the repository's, and both answer with a
 * Single. The presenter stores the chosen pump and coupons. The outcome is carried by
 * BpVirtualPotRoutes, whose success and error routes wrap a BpVirtualPot. The send screens read
 * their own BpVirtualPotSendViewState.
 */
package com.talronor.clm.mobile.bp.virtual_pot

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult

import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface BpVirtualPotContract {

    interface BpVirtualPotView : Architecture.Screen<BpVirtualPotPresenter>, BaseView {
        /**
         * Emits Any because only the fact of the click matters, not a value.
         */
        fun onContinueClick(): Observable<Any>
        fun render(state: BpVirtualPotViewState)
    }

    interface BpVirtualPotRepository : Architecture.Repository, Architecture.LocalRepository {
        /**
         * A Single delivers exactly one response or one error, so each call yields a single
         * outcome.
         */
        fun virtualPot(virtualPotRequest: BpVirtualPotDataContract.Request.BpVirtualPotRequest): Single<BpVirtualPotDataContract.Response.BpVirtualPotResponse>
    }

    interface BpVirtualPotUseCase : Architecture.UseCase {
        /**
         * The signature matches the repository's exactly, so the request and response pass through
         * unchanged in type.
         */
        fun virtualPot(virtualPotRequest: BpVirtualPotDataContract.Request.BpVirtualPotRequest): Single<BpVirtualPotDataContract.Response.BpVirtualPotResponse>
    }

    interface BpVirtualPotViewModel : Architecture.ViewModel<BpVirtualPotViewState> {
        /**
         * This returns Unit, so any result must reach the view through BpVirtualPotViewState
         * rather than a return value.
         */
        fun virtualPot(virtualPotRequest: BpVirtualPotDataContract.Request.BpVirtualPotRequest)
        fun savePumpNo(pumpNo: Int)
        fun saveCouponsChecked(checkCouponsList: MutableList<Pair<Int, String>>)
    }

    interface BpVirtualPotPresenter : Architecture.Presenter {
        fun goToCouponDetailsView(couponId: Long)

        fun savePumpNo(pumpNo: Int)
        /**
         * This is the read side of savePumpNo, and it returns the same Int type that is stored.
         */
        fun getCheckedPumpNumber(): Int

        /**
         * Each pair holds an Int and a String, and the list is mutable, so both sides of the call
         * refer to one list object.
         */
        fun saveCouponsChecked(checkCouponsList: MutableList<Pair<Int, String>>)
    }

    /**
     * A data class copy() is shallow, so a state made with copy() keeps the same checkCouponsList
     * instance unless a new list is passed in. The ArrayList default is built fresh for each
     * constructor call.
     */
    data class BpVirtualPotViewState(
            val languageCode: String = "",
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val error: String? = "",
            val showProgress: Boolean = false,
            val transactionId: Long = 0,
            val location: BpLocationDataContract.BpLocation? = null,
            val locationId: Long = 0,
            val pumpsNumber: Long = 0,
            val pumpNoChecked: Int = 0,
            val maxNumberOfCoupons: Long = 0,
            val couponList: List<BpCouponDataContract.BpCoupon> = emptyList(),
            val checkCouponsList: MutableList<Pair<Int, String>> = ArrayList(),
            val showErrorScreen: Boolean = false,
            val showSuccessScreen: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Because the class is sealed, a when over these routes can be exhaustive without an else
     * branch.
     */
    sealed class BpVirtualPotRoutes : Serializable {
        class BpVirtualPotSuccessRoute(val virtualPot: BpVirtualPot) : BpVirtualPotRoutes()

        class BpVirtualPotErrorRoute(val virtualPot: BpVirtualPot) : BpVirtualPotRoutes()

        class BpVirtualPotCouponRoute(
                val model: BpCouponContract.BpCouponModel
        ) : BpVirtualPotRoutes()

        class BpTransactionDetailsRoute(val transactionId: Long) : BpVirtualPotRoutes()

        class BpTransactionDetailsSaleRoute(val transactionId: Long) : BpVirtualPotRoutes()

        class BpTransactionDetailsRedemptionRoute(val transactionId: Long) : BpVirtualPotRoutes()
    }

    /**
     * Being Serializable lets it sit inside the Serializable success and error routes.
     */
    class BpVirtualPot(
            val errorMessage: String,
            val transactionId: Long
    ) : Serializable

    interface BpVirtualPotSendSuccessView : Architecture.Screen<BpVirtualPotSendSuccessPresenter>, BaseView {
        fun buttonFinishPressed(): Observable<Any>
        fun checkDetailsPressed(): Observable<Any>
    }

    interface BpVirtualPotSendErrorView : Architecture.Screen<BpVirtualPotSendErrorPresenter>, BaseView {
        fun render(state: BpVirtualPotSendViewState)

        fun buttonFinishPressed(): Observable<Any>
    }

    interface BpVirtualPotSendSuccessPresenter : Architecture.Presenter

    interface BpVirtualPotSendErrorPresenter : Architecture.Presenter

    interface BpVirtualPotSendViewModel : Architecture.ViewModel<BpVirtualPotSendViewState> {
        /**
         * This method takes no argument and returns nothing, so its effect can only appear through
         * BpVirtualPotSendViewState.
         */
        fun postErrorForEmptyTransaction()
    }

    data class BpVirtualPotSendViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val errorMessage: String? = "",
            val transaction: BpTransactionDataContract.BpTransaction? = null
    ) : BaseViewModel.ApplicationViewState

    class BpVirtualPotErrorResult : ErrorResult("")
}
