package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface BpPaymentContract {

    interface BpAddFleetCardViewModel: Architecture.ViewModel<BpAddFleetCardViewState> {
        fun cardNumberChanged(cardNumber: String)
        fun securityCodeChanged(securityCode: String)
        fun isValidateFields(): Boolean
        fun addButtonPressed()
    }

    /**
     * Fields are immutable, so every change yields a new state through copy(); each field's
     * default is what a freshly opened screen renders.
     */
    data class BpAddFleetCardViewState(val cardNumber: String? = null,
                                       val securityCode: String? = null,
                                       val showProgressBar: Boolean = false,
                                       val payUrl: String = "",
                                       val mobileTransactionId: Long = 0L,
                                       val mopId: Long = 0L,
                                       val showInternalError: Boolean = false,
                                       val showInternalInvalidError: Boolean = false,
                                       val message: String? = null,
                                       val fieldType: BpAddFleetCardView.FleetCardFieldType = BpAddFleetCardView.FleetCardFieldType.UNDEFINED,
                                       override val stateNetwork: String = "",
                                       override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpAddFleetCardView: Architecture.Screen<BpAddFleetCardPresenter>, BaseView {
        enum class FleetCardFieldType {
            FLEET_CARD_NUMBER, SECURITY_CODE, UNDEFINED
        }

        fun cardNumberChanged(): Observable<String>
        fun securityCodeChanged(): Observable<String>
        fun buttonAddPressed(): Observable<Any>

        fun render(state: BpAddFleetCardViewState)
        fun showProgressBar()
        fun hideProgressBar()
        fun hideKeyboard()
    }

    interface BpAddFleetCardPresenter : Architecture.Presenter

    data class BpPaymentMethodConfirmationViewState(val mopId: Long = 0L,
                                                    val details: BpPaymentDataContract.BpMobileTransaction? = null,
                                                    override val stateNetwork: String = "",
                                                    override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpPaymentMethodConfirmationViewModel: Architecture.ViewModel<BpPaymentMethodConfirmationViewState> {
        fun updatePaymentMethods()
        fun startUpdateWithTimer(mobileTransactionId: Long)
        val transfer: BpSuccessCardAddedTransfer
    }

    interface BpPaymentMethodConfirmationView: Architecture.Screen<BpPaymentMethodConfirmationPresenter>, BaseView {
        fun render(state: BpPaymentMethodConfirmationViewState)
        fun buttonFinishPressed(): Observable<Any>
    }

    interface BpPaymentMethodConfirmationPresenter : Architecture.Presenter

    /**
     * Implements Serializable so it can be carried between screens; every property type used here
     * is itself serializable.
     */
    class BpSuccessCardAddedTransfer(val mopId: Long = 0L,
                                     val mobileTransactionId: Long = 0L,
                                     val fromUri: Boolean = false,
                                     val type: String = ""): Serializable
}
