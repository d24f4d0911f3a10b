package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface BpPaymentContract {

    /**
     * Serializable so it can be passed between screens as an extra; every field has a default, so
     * a transfer built with no arguments carries empty strings, zero ids and UNDEFINED.
     */
    class BpCommonTransactionStatusTransfer(
        val intentUrl: String = "", val mopId: Long = 0L, val inProgress: Boolean = false,
        val mobileTransactionId: Long = 0L,
        val pumpNo: String = "",
        val direction: PaymentStatusDirection = PaymentStatusDirection.UNDEFINED,
        val payUrl: String = "") : Serializable

    /**
     * Immutable screen state: each update is a copy with changed fields, and the view redraws from
     * the whole state passed to render.
     */
    data class BpPendingTransactionStatusViewState(
        val detail: BpPaymentDataContract.BpMobileTransaction? = null,
        val showButton: Boolean = false,
        val intentUrl: String = "",
        val status: String = "",
        val intent: Intent? = null,
        val canStartBancontactApplication: Boolean = false,
        val mopId: Long = 0L,
        val showDialog: Boolean = false,
        val pumpNo: String = "",
        val mobileTransactionId: Long = 0L,
        val showProgressBar: Boolean = false,
        val withSmiles: Boolean = false,
        val isUpdated: Boolean = false,
        val savedLocalMobileTransactionId: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState



    /**
     * UNDEFINED is the default direction when a transfer is built without one.
     */
    enum class PaymentStatusDirection {
        PENDING, AUTHORIZED, FAILED, ABORTED, FINISHED, UNCOMPLETED, UNDEFINED
    }

    interface BpPendingTransactionStatusViewModel: Architecture.ViewModel<BpPendingTransactionStatusViewState>{
        fun onStart()
        fun cancelTransaction()
        /**
         * Arguments this screen was opened with; intentUrl, mopId, pumpNo and mobileTransactionId
         * mirror the fields of the same names in the view state.
         */
        val transfer: BpCommonTransactionStatusTransfer
        fun checkIfApplicationHasBeenInstalled()
        fun saveMobileTransactionId(mobileTransactionId: Long)
        fun renderer()
    }

    interface BpPendingTransactionStatusPresenter: Architecture.Presenter

    interface BpPendingTransactionStatusView: Architecture.Screen<BpPendingTransactionStatusPresenter>,
        BaseView{
            fun render(state: BpPendingTransactionStatusViewState)
        /**
         * Emits on each press; the value carries no data, only the event.
         */
        fun onCancelTransactionPressed(): Observable<Any>
        fun onCheckAuthorizationPressed():Observable<Any>
    }

    /**
     * The authorized screen exposes only start and cancel, with no install check or id saving.
     */
    interface BpAuthorizedTransactionStatusViewModel: Architecture.ViewModel<BpAuthorizedTransactionStatusViewState> {
        fun onStart()
        fun cancelTransaction()
        val transfer: BpCommonTransactionStatusTransfer
    }

    interface BpAuthorizedTransactionStatusView: Architecture.Screen<BpAuthorizedTransactionStatusPresenter>, BaseView {
        fun render(state: BpAuthorizedTransactionStatusViewState)
        fun onCancelTransactionPressed(): Observable<Any>
    }

    interface BpAuthorizedTransactionStatusPresenter: Architecture.Presenter

}
