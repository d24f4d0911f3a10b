package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

/**
 * Groups the view state for the payment details screen; the contract exposes only this immutable
 * state type.
 */
interface BpPaymentContract {

    /**
     * Every property has a default, so BpPaymentDetailsViewState() is a valid empty state.
     * checkedVoucherList is a MutableList inside a data class: copy() shares the same list
     * instance, so mutating it in one state also changes every copy.
     */
    data class BpPaymentDetailsViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val showProgress: Boolean = false,
            val hideButton: Boolean = false,
            val location: BpLocationDataContract.BpLocation? = null,
            val pumpNoChecked: Int = 0,
            val products: List<BpLocationDataContract.Response.BpLocationProducts> = emptyList(),
            val productsAvailable: List<BpLocationDataContract.Response.BpLocationProduct> = emptyList(),
            val productChecked: Pair<String, String> = Pair(first = "", second = ""),
            val couponList: List<BpCouponDataContract.BpCoupon> = emptyList(),
            val checkCoupon: Pair<Int, String> = Pair(first = 0, second = ""),
            val voucherList: List<BpCouponDataContract.BpCoupon> = emptyList(),
            val checkedVoucherList: MutableList<Pair<Int, String>> = mutableListOf(),
            val paymentMethod: BpPaymentDataContract.BpPaymentEnrolledCard? = null,
            val vehicleId: String = "",
            val odometer: String = "",
            val transfer: BpCommonTransactionStatusTransfer? = null,
            val status: String = "",
            val vehicleIdPosition: Int = 0,
            val odometerPosition: Int = 0,
            val render: Boolean = false,
            val showErrors: Boolean = false,
            val showProductProgress: Boolean = false,
            val savedLocalMobileTransactionId: Boolean = false
    ) : BaseViewModel.ApplicationViewState
}
