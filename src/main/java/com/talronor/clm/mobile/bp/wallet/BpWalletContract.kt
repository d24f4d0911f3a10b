/*
 * Declares the wallet feature's shared constants, card color choices, navigation routes,
 * view-state data classes and the use case, repository, view model, presenter and view interfaces
 * for listing, showing, adding and editing cards. The use case and repository declare the same
 * card operations with the same return types, so a use case can pass calls through to a
 * repository. Each view model interface is typed on one view-state class, and the matching view
 * has a render method for that class. Views expose user actions and text edits as Observables, and
 * presenters declare the handlers for those actions.
 */
package com.talronor.clm.mobile.bp.wallet

import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract
import com.talronor.clm.mobile.bp.wallet.presentation.color_dialog.ColorBottomSheetDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface BpWalletContract {

    /**
     * Plain constants shared by the wallet screens. DEFAULT_BARCODE_FORMAT and
     * CUSTOMER_CARD_BARCODE_FORMAT are separate names with the same value, "CODE_128", so each can
     * change without affecting the other.
     */
    companion object {
        const val ID = "id"
        const val DEFAULT_BARCODE_FORMAT = "CODE_128"
        /**
         * The two view-type values must stay distinct, since a list can only tell its item kinds
         * apart by these integers.
         */
        const val VIEW_TYPE_MORE_CARDS = 2
        const val VIEW_TYPE_CUSTOMER_CARD = 1
        const val CustomerCardTypeCode = "virtual"
        const val CustomerCardStatusActive = "A"
        const val CUSTOMER_CARD_BARCODE_FORMAT = "CODE_128"
        /**
         * Length limits are declared here only as numbers; nothing in this interface enforces
         * them.
         */
        const val CARD_NAME_MAX_LENGTH = 25
        const val CARD_ID_MAX_LENGTH = 48
        // Card color options: first color and an optional second color
        val colors = listOf(
            Pair("#32c5ff", null),
            Pair("#4a5de2", null),
            Pair("#e02020", null),
            Pair("#fac015", null),
            Pair("#a03164", null),
            Pair("#268659", null),
            Pair("#000000", null),
            Pair("#767676", null),
            Pair("#fac115", "#edfe31"),
            Pair("#767676", "#bababa"),
            Pair("#a13165", "#fe4097"),
            Pair("#e02120", "#fabf15")
        )
    }

    /**
     * Routes are Serializable, so every field they carry must be Serializable too; this is why
     * BpWalletCardData implements Serializable.
     */
    sealed class BpWalletRoutes : Serializable {
        class BpWalletDetailsRoutes(val cardId: Long) : BpWalletRoutes()
        class BpAddCardNumberRoute(val cardData : BpWalletCardData) : BpWalletRoutes()
    }

    /**
     * Only one route exists for now, but the sealed class lets a when over it be exhaustive
     * without an else branch.
     */
    sealed class BpCardDetailsRoutes : Serializable {
        class BpCardEditRoute(val cardId : Long) : BpCardDetailsRoutes()
    }

    /**
     * Both fields default to empty strings, so an instance built with no arguments carries no card
     * number and no barcode format.
     */
    class BpWalletCardData(
            val cardNumber: String = "",
            val barcodeFormat: String = ""
    ) : Serializable

    /**
     * Every field has a default, so BpWalletViewState() is a valid starting state. cardStatusList
     * is a var, so it can be reassigned without copy(). customerCard defaults to null.
     */
    data class BpWalletViewState(override val stateSync: String = "",
                                 override val stateNetwork: String = "",
                                 val showProgress: Boolean = false,
                                 var cardStatusList: List<BpDictionary> = listOf(),
                                 val cards: List<BpWalletDataContract.BpCard> = listOf(),
                                 val customerCard: BpCustomerCardDataContract.BpCustomerCard? = null) : BaseViewModel.ApplicationViewState

    /**
     * Starts with card null and cardDeleted false; both flags are plain booleans carried from
     * state to state.
     */
    data class BpCardDetailsViewState(val card: BpWalletDataContract.BpCard? = null,
                                      val cardDeleted: Boolean = false,
                                      val showProgress: Boolean = false,
                                      override val stateNetwork: String = "",
                                      override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    /**
     * The default colors come from the first entry of colors. That pair's second value is null, so
     * selectedCardColor2 also defaults to its first value, and both colors start as "#32c5ff". The
     * card number, barcode format, name and colors are vars, so they can be changed in place as
     * well as through copy().
     */
    data class BpAddCardDetailsViewState(val cards: List<BpWalletDataContract.BpCard> = listOf(),
                                         var cardNumber: String = "",
                                         var barcodeFormat: String = "",
                                         var cardName: String = "",
                                         var selectedColor : Int = 0,

                                         var selectedCardColor1: String = colors.first().first,
                                         var selectedCardColor2: String = colors.first().first,
                                         val cardSaved: Boolean = false,
                                         val showProgress: Boolean = false,
                                         val updateFields: Boolean = false,
                                         override val stateNetwork: String = "",
                                         override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    /**
     * Unlike the add state, this holds the whole card being edited, which defaults to null,
     * instead of separate field values.
     */
    data class BpEditCardDetailsViewState(val cards: List<BpWalletDataContract.BpCard> = listOf(),
                                          val card: BpWalletDataContract.BpCard? = null,
                                          var selectedColor : Int = 0,
                                          val cardSaved: Boolean = false,
                                          val showProgress: Boolean = false,
                                          override val stateNetwork: String = "",
                                          override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    /**
     * getCards gives all three predicates a null default, so callers can ask for every card with
     * getCards(). getCardDetails returns an Observable of ClmOptional because an Observable may
     * emit more than once and RxJava 2 forbids null items. getCardDetailsToEdit is a Single and
     * gives at most one result.
     */
    interface BpWalletUseCase : Architecture.UseCase {
        fun getCards( sort : CLMSortPredicate? = null,
                      filterPredicate : CLMFilterPredicate? = null,
                      clmCountPredicate : CLMCountPredicate? = null): Observable<List<BpWalletDataContract.BpCard>>

        fun updateCards(): Completable

        fun getCardDetails(cardId: Long): Observable<ClmOptional<BpWalletDataContract.BpCard>>

        fun getCardDetailsToEdit(cardId: Long): Single<BpWalletDataContract.BpCard>

        fun deleteCard(cardId: Long): Completable

        fun saveCard(card: BpWalletDataContract.BpCard): Completable

        fun getNextId(): Single<Long>
    }

    /**
     * Same operations as the use case, but getCards has no defaults here, so every caller must
     * pass all three predicates, even if they are null.
     */
    interface BpWalletRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getCards( sort : CLMSortPredicate?,
                      filterPredicate : CLMFilterPredicate?,
                      clmCountPredicate : CLMCountPredicate?): Observable<List<BpWalletDataContract.BpCard>>

        fun updateCards(): Completable

        fun getCardDetails(cardId: Long): Observable<ClmOptional<BpWalletDataContract.BpCard>>

        fun getCardDetailsToEdit(cardId: Long): Single<BpWalletDataContract.BpCard>

        fun deleteCard(cardId: Long) : Completable

        fun saveCard(card: BpWalletDataContract.BpCard): Completable

        fun getNextId(): Single<Long>
    }

    interface BpWalletViewModel : Architecture.ViewModel<BpWalletViewState>

    /**
     * Deletion takes no id, so the view model must already know which card it shows.
     */
    interface BpCardDetailsViewModel : Architecture.ViewModel<BpCardDetailsViewState> {
        fun deleteCard()
    }

    /**
     * Also a ColorBottomSheetDialog.ColorDialogListener, so it can be the listener that receives
     * picks from the color sheet. checkIfCardExist returns a Boolean right away, which lets a
     * caller choose between saveCard and replaceCard.
     */
    interface BpAddCardDetailsViewModel : Architecture.ViewModel<BpAddCardDetailsViewState>, ColorBottomSheetDialog.ColorDialogListener {
        fun onCardNumberChanged(newNumber: String)
        fun saveCard()
        fun onCardNameChanged(newName: String)
        fun replaceCard()
        fun checkIfCardExist(): Boolean
        fun onBarcodeFormatChanged(barcodeFormat: String)
    }

    /**
     * Declares the same editing methods as the add view model, apart from their order.
     */
    interface BpEditCardDetailsViewModel : Architecture.ViewModel<BpEditCardDetailsViewState>, ColorBottomSheetDialog.ColorDialogListener {
        fun onCardNumberChanged(newNumber: String)
        fun onCardNameChanged(newName: String)
        fun saveCard()
        fun replaceCard()
        fun checkIfCardExist(): Boolean
        fun onBarcodeFormatChanged(barcodeFormat: String)
    }

    /**
     * toAddCard takes the number and format as two strings, the same pair that
     * BpAddCardNumberRoute carries inside BpWalletCardData.
     */
    interface BpWalletPresenter : Architecture.Presenter {
        fun onAddCardClicked()
        fun toDetails(id: Long)
        fun toAddCard(cardNumber: String, barcodeFormat: String)
    }

    interface BpCardDetailsPresenter : Architecture.Presenter {
        fun onDeleteClick()
        fun goToEditCard()
    }

    interface BpAddCardDetailsPresenter : Architecture.Presenter {
        fun startScanner()
        fun onAddCardClick()
        fun onCancelClick()
        fun onCardColorClick()

    }

    interface BpEditCardDetailsPresenter : Architecture.Presenter {
        fun startScanner()
        fun onSaveClick()
        fun onDiscardChangesClick()
        fun onCardColorClick()
    }

    /**
     * Each view gets its whole screen state through render instead of through separate setters.
     */
    interface BpWalletView : Architecture.Screen<BpWalletPresenter>, BaseView {
        fun render(state: BpWalletViewState)
    }

    interface BpCardDetailsView : Architecture.Screen<BpCardDetailsPresenter>, BaseView {
        fun render(state: BpCardDetailsViewState)
        /**
         * Button presses are Observable<Any> because only the fact that a press happened matters,
         * not the value emitted.
         */
        fun onDeletePressed(): Observable<Any>
        fun onEditPressed(): Observable<Any>
    }

    interface BpAddCardDetailsView : Architecture.Screen<BpAddCardDetailsPresenter>, BaseView {
        fun render(state: BpAddCardDetailsViewState)
        fun onAddCardPressed(): Observable<Any>
        fun onCancelPressed(): Observable<Any>
        fun cardNumberChanged(): Observable<String>
        /**
         * setNewCardNumber writes a number into the view, while cardNumberChanged streams what the
         * user types.
         */
        fun setNewCardNumber(value: String)
        fun cardNameChanged(): Observable<String>
        fun onCardColorPressed(): Observable<Any>
        /**
         * Error display for empty fields is split into show and hide calls, so the caller must
         * hide an error itself once the field is filled.
         */
        fun showEmptyCardNumberError()
        fun hideEmptyCardNumberError()
        fun showEmptyCardNameError()
        fun hideEmptyCardNameError()
    }

    interface BpEditCardDetailsView : Architecture.Screen<BpEditCardDetailsPresenter>, BaseView {
        fun render(state: BpEditCardDetailsViewState)
        fun onSavePressed(): Observable<Any>
        fun onCardColorPressed(): Observable<Any>
        fun cardNumberChanged(): Observable<String>
        fun setNewCardNumber(value: String)
        fun cardNameChanged(): Observable<String>
        fun showEmptyCardNumberError()
        fun hideEmptyCardNumberError()
        fun showEmptyCardNameError()
        fun hideEmptyCardNameError()
        /**
         * Unlike the add screen, the edit screen has a discard action and no cancel action.
         */
        fun onDiscardChangesPressed(): Observable<Any>
    }
}
