/*
 * Backs the add-card form. It seeds its view state from the scanned card data and the first
 * palette color, loads the saved cards so a new card's name can be checked against them, and
 * writes cards through the injected wallet use case. Field callbacks record edits into the current
 * state, and onSave picks the color pair. saveCard or replaceCard then builds a BpCard from that
 * state, stamps it with the next id and sets cardSaved once the write completes.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.add_card

import android.app.Application

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract
import com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class BpAddCardDetailsViewModel(val app: Application, cardData: BpWalletContract.BpWalletCardData) : BaseViewModel<BpWalletContract.BpAddCardDetailsViewState>(app),
        BpWalletContract.BpAddCardDetailsViewModel {

    private val bwuc: BpWalletContract.BpWalletUseCase = app.injector().instance()
    init {
        // The scanned card number is placed in cardNumber; both colors start as the first palette
        // entry.
        setState(state.copy(
                cardNumber = cardData.cardNumber,
                barcodeFormat = cardData.barcodeFormat,
                selectedCardColor1 = BpWalletContract.colors[0].first,
                selectedCardColor2 = BpWalletContract.colors[0].first,
                updateFields = true))

        // Saved cards are loaded once here and arrive asynchronously; duplicateCard reads this
        // list, so a name check made before it arrives sees only the default state's cards.
        bwuc.getCards().subscribeWith(ViewModelObserver<List<BpWalletDataContract.BpCard>>(this, "getCards") { cards ->
            setState(state.copy(cards = cards))
        }).addTo(disposables)

    }


    override fun getDefaultViewState(): BpWalletContract.BpAddCardDetailsViewState = BpWalletContract.BpAddCardDetailsViewState()

    /**
     * Edits are written into the current state object in place, unlike the setState copies
     * elsewhere; cardToSave and duplicateCard read them from there, and an unchanged value skips
     * the write.
     */
    override fun onCardNameChanged(newName: String) {
        if (newName != state.cardName) {
            state.cardName = newName
        }
    }

    override fun onCardNumberChanged(newNumber: String) {
        if (newNumber != state.cardNumber) {
            state.cardNumber = newNumber
        }
    }

    override fun onBarcodeFormatChanged(barcodeFormat: String) {
        if (barcodeFormat != state.barcodeFormat) {
            state.barcodeFormat = barcodeFormat
        }
    }

    override fun saveCard() {
        saveCurrentCardCompletable()
                .subscribeWith(ViewModelCompletableObserver(this, "saveCard") {
                    setState(state.copy(cardSaved = true))
                }).addTo(disposables)
    }

    /**
     * This is an exact, case-sensitive match on the card name against the cards loaded in init.
     */
    override fun checkIfCardExist(): Boolean = duplicateCard != null

    override fun replaceCard() {
        // Without a duplicate, the delete step is an already-finished Completable, so replaceCard
        // then behaves like saveCard.
        val delete = duplicateCard?.run {
            bwuc.deleteCard(id)
        } ?: Completable.complete()

        // andThen starts the save only after the delete completes; if the delete errors, nothing
        // is saved and cardSaved is not set.
        delete.andThen(saveCurrentCardCompletable())
                .subscribeWith(ViewModelCompletableObserver(this, "replaceCard") {
                    setState(state.copy(cardSaved = true))
                }).addTo(disposables)
    }

    override fun onSave(colorNumber: Int) {
        BpWalletContract.colors[colorNumber].run {
            val start = first
            // A null or blank second entry falls back to the first, so a pair (A, "") gives A for
            // both colors; colorNumber must be a valid index into colors.
            val end = second?.let{ if(second.isNullOrBlank()) start else second!!} ?: start //kotlin, why you don't get smart casting here :(
            setState(state.copy(
                selectedColor = colorNumber,
                selectedCardColor1 = start,
                selectedCardColor2 = end
            ))
        }
    }

    /**
     * cardToSave builds a new BpCard on every read, so the apply stamps the fetched id onto a
     * fresh object.
     */
    private fun saveCurrentCardCompletable(): Completable = bwuc.getNextId()
            .flatMapCompletable { bwuc.saveCard(cardToSave.apply { id = it }) }

    private val cardToSave: BpCard
        get() {
            return BpCard(
                    name = state.cardName,
                    number = state.cardNumber,
                    color1 = state.selectedCardColor1,
                    color2 = if (state.selectedCardColor1 == state.selectedCardColor2) "" else state.selectedCardColor2,
                    barcodeFormat = if(state.barcodeFormat.isEmpty()) "CODE_128" else state.barcodeFormat)
        }

    // first saved card with the same name as the one being added
    private val duplicateCard: BpWalletDataContract.BpCard?
        get() {
            // Different casing or extra spaces do not count as a duplicate, and an empty list
            // yields null.
            state.cards.forEach {
                if (state.cardName == it.name) {
                    return it
                }
            }
            return null
        }
}
