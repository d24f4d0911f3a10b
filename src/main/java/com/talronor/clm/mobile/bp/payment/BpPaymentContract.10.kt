package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

interface BpPaymentContract {

    /**
     * Default values give a blank state: an empty status and intent URL, no intent, and zero ids,
     * so a screen can render before any transaction detail has loaded.
     */
    data class BpUncompletedTransactionStatusViewState(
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
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The state type is declared outside this contract; initBancontact and activate push their
     * results through that state and not through return values.
     */
    interface BpPaymentDebitCardViewModel: Architecture.ViewModel<BpPaymentDebitCardViewState> {
        fun initBancontact()
        fun activate()
    }

    interface BpPaymentDebitCardPresenter : Architecture.Presenter
    interface BpPaymentDebitCardView: BaseView, Architecture.Screen<BpPaymentDebitCardPresenter> {
        fun render(state: BpPaymentDebitCardViewState)
        fun hideProgressBar()
        /**
         * Emits once per press; the payload is typed Any, so subscribers should react to the event
         * alone and ignore its value.
         */
        fun onButtonPressed(): Observable<Any>
    }

    interface BpSelectPaymentMethodsPresenter : Architecture.Presenter {
        /**
         * Takes the mopId of the chosen method; this is the same id field that the uncompleted
         * transaction state holds.
         */
        fun selectPaymentMethod(mopId: Long)
    }

    interface BpSelectPaymentMethodsView : BaseView, Architecture.Screen<BpSelectPaymentMethodsPresenter> {
        fun render(state: BpSelectPaymentMethodsViewState)
        fun showProgressBar()
        fun hideProgressBar()
        fun addPressed(): Observable<Any>
    }
}
