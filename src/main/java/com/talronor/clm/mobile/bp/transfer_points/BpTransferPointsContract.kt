/*
 * Declares the parts of the points transfer feature. Two screens share one view state: the entry
 * form, and a second screen with check-details and continue actions. Each screen is bound to its
 * own presenter. The entry view emits points text, card number and button taps as Observables and
 * gets the whole state back through render. Its view model updates state from that input and
 * performs the transfer. The repository and use case declare the same transfer call, returning an
 * RxJava Single.
 */
package com.talronor.clm.mobile.bp.transfer_points

import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single

interface BpTransferPointsContract {
    /**
     * The defaults make a fresh instance a blank form with no progress. Card, missing points and
     * invalid points value each have their own error flag.
     */
    data class BpTransferPointsViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val caseSent: Boolean = false,
        val error: String? = "",
        val cardNumber: String = "",
        val points: String = "",
        val transactionId: Long = 0L,
        val transaction: BpTransactionDataContract.BpTransaction? = null,
        val cardError: Boolean = false,
        val pointsError: Boolean = false,
        val pointsValueError: Boolean = false,
        val showProgress: Boolean = false

    ) : BaseViewModel.ApplicationViewState

    interface BpTransferPointsView : Architecture.Screen<BpTransferPointsPresenter>,
        BaseView {
        fun render(state: BpTransferPointsViewState)
        fun pointsChanged(): Observable<String>
        fun cardNumberChanged(): Observable<String>
        fun transferPressed(): Observable<@JvmSuppressWildcards Any>
        fun invalidateForm()
        fun requestToolbarFocus()
        fun showDialog(cardNumber: String, points: String)
    }

    interface BpTransferPointsSendView : Architecture.Screen<BpTransferPointsSendPresenter>,
        BaseView {
        fun render(state: BpTransferPointsViewState)
        fun checkDetailsPressed(): Observable<@JvmSuppressWildcards Any>
        fun buttonContinuePressed(): Observable<@JvmSuppressWildcards Any>
    }

    interface BpTransferPointsPresenter : Architecture.Presenter {
        fun transferPoints()
        /**
         * Returns a Boolean instead of changing state, so the caller decides how to react.
         */
        fun validateCardNumber(cardNumber: String): Boolean
        fun showConfirmDialog(dialog: BpDialog)
        fun sendAnalyticsCardScanner()
    }

    interface BpTransferPointsSendPresenter : Architecture.Presenter

    interface BpTransferPointsViewModel :
        Architecture.ViewModel<BpTransferPointsViewState> {

        /**
         * These checks read the form input the view model has received through pointsChanged and
         * cardNumberChanged.
         */
        fun allFieldsFilled(): Boolean
        fun isPointsValueValid(): Boolean
        fun transferPoints()
        fun pointsChanged(points: String)
        fun cardNumberChanged(cardNumber: String)
    }

    interface BpTransferPointsSendViewModel :
        Architecture.ViewModel<BpTransferPointsViewState>

    interface BpTransferPointsRepository : Architecture.LocalRepository {
        /**
         * Same signature as the use case method below, so a use case can pass the request straight
         * through.
         */
        fun transferPoints(transferPointsRequest: BpTransferPointsDataContract.Request.BpTransferPointsRequest): Single<BpTransferPointsDataContract.Response.BpTransferPointsResponse>
    }

    interface BpTransferPointsUseCase {
        fun transferPoints(transferPointsRequest: BpTransferPointsDataContract.Request.BpTransferPointsRequest): Single<BpTransferPointsDataContract.Response.BpTransferPointsResponse>
    }
}
