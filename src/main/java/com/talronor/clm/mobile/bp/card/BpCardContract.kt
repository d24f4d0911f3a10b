/*
 * Declares the contract for the customer card screens: card wallet, ordering a card, linking a
 * card and their confirmation screens. Each screen has a view, a presenter and, where it holds
 * state, a view model typed by an immutable view-state class that the view receives through
 * render. The use case and repository interfaces declare the same card operations with matching
 * signatures. Routes, address-lookup result types and string constants are shared by all of these.
 */
package com.talronor.clm.mobile.bp.card

import android.content.Context
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable
import okhttp3.Call

interface BpCardContract {
    interface BpCardView : Architecture.Screen<BpCardPresenter>, BaseView{
        fun render(state: BpCardContract.BpCardViewState)
    }

    interface BpCardPresenter : Architecture.Presenter {
        fun sendAnalyticsCard(isCardVirtual: Boolean)
    }

    interface BpCardViewModel : Architecture.ViewModel<BpCardContract.BpCardViewState> {
        fun updateCustomerCards()
    }

    interface BpCardUseCase : Architecture.UseCase {
        fun getCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>>
        fun linkCard(linkCard: BpCustomerCardDataContract.Request.BpLinkCard): Completable
        fun orderCard(orderCard: BpCustomerCardDataContract.Request.BpOrderCard): Completable
        fun updateCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>>
        /**
         * Returns an OkHttp Call rather than an Rx type, so the caller holds the request handle
         * and decides whether to execute, enqueue or cancel it.
         */
        fun updateVirtualCardBarcode(context: Context, identifierNo : String, token: String): Call
        fun deleteVirtualCardBarcode(context: Context)
    }

    interface BpCardRepository : Architecture.Repository {
        fun getCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>>
        fun linkCard(linkCard: BpCustomerCardDataContract.Request.BpLinkCard): Completable
        fun orderCard(orderCard: BpCustomerCardDataContract.Request.BpOrderCard): Completable
        fun updateCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>>
        fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String):Call
        fun deleteVirtualCardBarcode(context: Context)
    }

    interface BpOrderCardView : Architecture.Screen<BpOrderCardPresenter>, BaseView{
        fun getRequestData(): BpCustomerCardDataContract.Request.BpOrderCard
        fun render(state: BpCardContract.BpOrderCardViewState)
        fun requestToolbarFocus()
        fun hideKeyboard()
        fun scrollToError()
        fun invalidateForm()
        /**
         * Press events are exposed as Observable<Any> because only the fact of the press matters,
         * not an emitted value.
         */
        fun onOrderCardPressed(): Observable<Any>
        fun onLocationPressed(): Observable<Any>
    }
    interface BpLinkCardView : Architecture.Screen<BpLinkCardPresenter>, BaseView{
        fun render(state : BpCardContract.BpCardLinkViewState)
        fun requestToolbarFocus()
        fun invalidateForm()
        fun linkMyCardPressed() : Observable<Any>
        /**
         * Emits the card number text as it changes, which the view model receives through
         * cardNumberChanged(String).
         */
        fun cardNumberChanged() : Observable<String>
        fun hideProgressBar()
    }
    interface BpOrderCardPresenter : Architecture.Presenter

    interface BpLinkCardPresenter : Architecture.Presenter {
        fun sendAnalyticsCardScanner()
        /**
         * Returns a plain Boolean, so the check runs synchronously on the given string.
         */
        fun validateCardNumber(cardNumber: String) : Boolean
    }

    interface BpOrderCardViewModel : Architecture.ViewModel<BpOrderCardViewState> {
        fun orderCard(orderCard: BpCustomerCardDataContract.Request.BpOrderCard)
        fun rendered()
        fun useCurrentLocationAction()
    }

    interface BpLinkCardViewModel : Architecture.ViewModel<BpCardLinkViewState> {
        fun linkMyCard()
        fun cardNumberChanged(cardNumber: String)
        fun isCardNumberValid() :Boolean
    }

    interface BpConfirmationOrderCardView : Architecture.Screen<BpConfirmationOrderCardPresenter>, BaseView{
        fun buttonContinuePressed(): Observable<Any>
    }

    interface BpLinkCardConfirmationView : Architecture.Screen<BpLinkCardConfirmationPresenter>, BaseView{
        fun buttonContinuePressed(): Observable<Any>
    }

    interface BpLinkCardConfirmationPresenter : Architecture.Presenter

    interface BpConfirmationOrderCardPresenter : Architecture.Presenter

    /**
     * All fields default, so BpCardViewState() is a valid empty state with no cards, no virtual
     * card and no customer; updates are expected through copy().
     */
    data class BpCardViewState(
            val cardsList : List<BpCustomerCardDataContract.BpCustomerCard> = emptyList(),
            val virtualCard : BpCustomerCardDataContract.BpCustomerCard? = null,
            val customer: BpMemberDataContract.BpCustomerDetails? = null,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * orderReasonList and orderTypeList are var, unlike the other fields, so they can be
     * reassigned on an existing instance without copy(). The address fields are nullable but
     * default to an empty string, so null and "" are separate states. updateAddressData starts as
     * true.
     */
    data class BpOrderCardViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val isSuccessOrderCard : Boolean = false,
        val showProgress: Boolean = false,
        var orderReasonList : List<Dictionary> = emptyList(),
        var orderTypeList : List<Dictionary> = emptyList(),
        val updateAddressData : Boolean = true,
        val street: String? = "",
        val streetNumber: String? = "",
        val zipCode: String? = "",
        val city: String? = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * cardError is a flag for the card number field, kept apart from the nullable error text;
     * linkSent and showProgress both start false.
     */
    data class BpCardLinkViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val error: String? = null,
        val cardNumber: String = "",
        val cardError : Boolean = false,
        val linkSent : Boolean = false,
        val showProgress : Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Holds the identifier type code as a single required string with no default.
     */
    data class BpCardConfiguration(
        val identifierTypeCode: String
    )

    /**
     * Sealed, so a when over the routes is exhaustive with these two objects; Serializable lets a
     * route be written with Java serialization.
     */
    sealed class BpCardRoutes : Serializable {
        object BpCardWalletRoute : BpCardRoutes()
        object BpLinkCardSuccessRoute : BpCardRoutes()
    }

    /**
     * Carries no message or cause; callers tell the two address failures apart only by their type.
     */
    class GetAddressException() : Exception()
    class GetAddressUnsupportedCountryException() : Exception()
    /**
     * Success counterpart of the two address exceptions, adding nothing beyond SuccessResult.
     */
    class GetAddressSuccessResult() : SuccessResult()



    companion object {
        const val ID = "id"
        /**
         * The IDENTIFIER_ constants are error codes kept as raw strings, matched by exact,
         * case-sensitive text.
         */
        const val IDENTIFIER_NOT_FOUND = "IDENTIFIER_NOT_FOUND"
        const val IDENTIFIER_ALREADY_USED_BY_ACCOUNT = "IDENTIFIER_ALREADY_USED_BY_ACCOUNT"
        const val IDENTIFIER_ALREADY_USED_BY_CUSTOMER = "IDENTIFIER_ALREADY_USED_BY_CUSTOMER"
        const val IDENTIFIER_INVALID_ACCOUNT_TYPE_ASSIGNMENT = "IDENTIFIER_INVALID_ACCOUNT_TYPE_ASSIGNMENT"
        /**
         * Names the Code 128 barcode symbology as a string.
         */
        const val CUSTOMER_CARD_BARCODE_FORMAT = "CODE_128"
    }
}
