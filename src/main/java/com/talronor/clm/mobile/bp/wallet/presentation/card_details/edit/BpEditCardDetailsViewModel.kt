/*
 * Edits one wallet card. On construction it loads the card and the full card list into the view
 * state. Name, number and barcode edits change that card object directly, and a colour choice is
 * copied in from the shared palette by index. saveCard stores the card as it is. replaceCard first
 * deletes any other card with the same name, then saves.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit

import android.app.Application
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class BpEditCardDetailsViewModel(val app: Application, val cardId: Long): BaseViewModel<BpWalletContract.BpEditCardDetailsViewState>(app), BpWalletContract.BpEditCardDetailsViewModel {

    /**
     * Resolved through Kodein from the application's injector; every load, save and delete here
     * goes through this use case.
     */
    private val useCase: BpWalletContract.BpWalletUseCase = injector(app).instance()

    init {
        // A single-colour card is stored with an empty second colour, which the palette holds as null.
        useCase.getCardDetailsToEdit(cardId)
            .subscribeWith(
                ViewModelSingleObserver(this) { card ->
                    setState(getState().copy(card = card, selectedColor = BpWalletContract.colors.indexOf(card.color1 to card.color2.ifEmpty { null }), cardSaved = false))
                }
            )
            .addTo(disposables)

        // getDuplicateCard searches this list, so duplicate checks only see the stored cards once
        // this has emitted.
        useCase.getCards()
            .subscribeWith(ViewModelObserver(this, "getCards") { cards ->
                setState(getState().copy(cards = cards))
            })
            .addTo(disposables)
    }

    override fun getDefaultViewState() = BpWalletContract.BpEditCardDetailsViewState()

    override fun onCardNameChanged(newName: String) {
        // The card is changed in place without setState, so no new state is emitted; the edit
        // reaches storage only when saveCard or replaceCard runs. If no card is loaded yet, the
        // safe call does nothing.
        if (newName != getState().card?.name) {
            getState().card?.name = newName
        }
    }

    override fun onCardNumberChanged(newNumber: String) {
        if (newNumber != getState().card?.number) {
            getState().card?.number = newNumber
        }
    }

    override fun onBarcodeFormatChanged(barcodeFormat: String) {
        if (barcodeFormat != getState().card?.barcodeFormat) {
            getState().card?.barcodeFormat = barcodeFormat
        }
    }

    /**
     * Saves without looking for a same-name card; if no card is loaded, nothing is saved.
     */
    override fun saveCard() {
        getState().card?.let {
            useCase.saveCard(it)
                .subscribeWith(ViewModelCompletableObserver(this, "saveCard") {
                    setState(getState().copy(cardSaved = true))
                })
                .addTo(disposables)
        }
    }

    /**
     * True when another stored card has the current card's name, as decided by getDuplicateCard.
     */
    override fun checkIfCardExist(): Boolean = getDuplicateCard(getState().card) != null

    override fun replaceCard() {

        getState().card?.let { cardToSave ->
            val duplicateCard = getDuplicateCard(cardToSave)
            (duplicateCard?.let { useCase.deleteCard(duplicateCard.id) } ?: Completable.complete())
                .andThen(useCase.saveCard(cardToSave))
                .subscribeWith(ViewModelCompletableObserver(this, "replaceCard") {
                    // cardSaved is set only after the delete and save have both completed.
                    setState(getState().copy(cardSaved = true))
                })
                .addTo(disposables)
        }
    }

    /**
     * colorNumber indexes BpWalletContract.colors; an index outside it (-1 when the card's colour
     * is not in the palette and none was tapped) keeps the card's colour. A null card throws.
     */
    override fun onSave(colorNumber: Int) {
        if (colorNumber !in BpWalletContract.colors.indices) return
        getState().card!!.color1 = BpWalletContract.colors.get(colorNumber).first
        // A palette entry with a null second colour is stored as an empty string, which is the
        // reverse of the mapping done at load.
        getState().card!!.color2 = BpWalletContract.colors.get(colorNumber).second ?: ""
        setState(getState().copy(selectedColor = colorNumber))
    }

    // Another stored card with the same name as the card being saved
    private fun getDuplicateCard(cardToSave: BpWalletDataContract.BpCard?): BpWalletDataContract.BpCard? {
        return getState().cards.firstOrNull {
            // The id check leaves the card itself out, so saving an unchanged name is not a
            // duplicate; only the first match is returned.
            it.name == cardToSave?.name && (cardToSave == null || it.id != cardToSave.id) }
    }

}
