/*
 * Drives the add-card form. At construction it subscribes to the view's text and click streams,
 * passes name and number edits to the view model, and turns the save, cancel and colour taps into
 * validation, dialogs and navigation. State comes back through onViewStateChanged, which leaves
 * the screen once a card is saved and otherwise re-renders the view. Saving checks the current
 * view-model state, then asks whether the card already exists. A duplicate goes through a confirm
 * dialog to replaceCard; a new card goes straight to saveCard.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.add_card

import android.app.AlertDialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.presentation.color_dialog.ColorBottomSheetDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController

import io.reactivex.rxkotlin.addTo

class BpAddCardDetailsPresenter(
    val view: BpWalletContract.BpAddCardDetailsView,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: BpWalletContract.BpAddCardDetailsViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    private val scannerPresenter: MediaContract.MlScannerPresenter
) : BasePresenter<BpWalletContract.BpAddCardDetailsViewState, BpWalletContract.BpAddCardDetailsViewModel>(viewModel, uiEventHandler), BpWalletContract.BpAddCardDetailsPresenter {

    /**
     * Each subscription is added to disposables, so it lasts as long as the presenter's
     * disposables do. The blank check only toggles the inline error, and the value is still
     * forwarded even when blank. The view trims its text first, so a name made only of spaces
     * counts as blank.
     */
    init {
        view.cardNameChanged().subscribe {
            if (it.isBlank()) {
                view.showEmptyCardNameError()
            } else {
                view.hideEmptyCardNameError()
            }
            viewModel.onCardNameChanged(it)
        }.addTo(disposables)

        view.cardNumberChanged().subscribe {
            if (it.isBlank()) {
                view.showEmptyCardNumberError()
            } else {
                view.hideEmptyCardNumberError()
            }
            viewModel.onCardNumberChanged(it)
        }.addTo(disposables)

        view.onAddCardPressed().subscribe { onAddCardClick() }.addTo(disposables)

        view.onCancelPressed().subscribe { onCancelClick() }.addTo(disposables)

        view.onCardColorPressed().subscribe { onCardColorClick() }.addTo(disposables)
    }

    /**
     * A saved state pops the screen without rendering it, so the form is never redrawn after a
     * successful save or replace.
     */
    override fun onViewStateChanged(state: BpWalletContract.BpAddCardDetailsViewState) {
        if (state.cardSaved) {
            router.previousScreen()
        } else {
            view.render(state)
        }
    }

    /**
     * When validation fails nothing else happens, because validate has already shown the errors.
     */
    override fun onAddCardClick() {
        if (validate()) {
            if (viewModel.checkIfCardExist()) {
                showReplaceCardDialog()
            } else {
                viewModel.saveCard()
            }
        }
    }

    private fun replaceCard() {
        viewModel.replaceCard()
    }

    override fun onCancelClick() {
        router.previousScreen()
    }

    /**
     * The sheet starts from the current selected colour and is given the view model, so a picked
     * colour is reported to the view model rather than back through this presenter.
     */
    override fun onCardColorClick() {
        navigator.showCLMDialog(ColorBottomSheetDialog.getInstance(viewModel.state.selectedColor, viewModel))
    }

    /**
     * Both fields are checked without stopping early, so both errors can show at once. For
     * example, an empty name and an empty number give two errors and false, while a filled name
     * and an empty number give one error and false.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (viewModel.state.cardName.isEmpty()) {
            isValid = false
            view.showEmptyCardNameError()
        } else {
            view.hideEmptyCardNameError()
        }

        if (viewModel.state.cardNumber.isEmpty()) {
            isValid = false
            view.showEmptyCardNumberError()
        } else {
            view.hideEmptyCardNumberError()
        }
        return isValid
    }

    /**
     * The negative button has no listener and only dismisses the dialog. Only the positive button
     * leads to replaceCard. The dialog is built on the view's context with the Bp dialog style.
     */
    private fun showReplaceCardDialog() {
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
            .setTitle(R.string.add_card_details_dialog_title)
            .setMessage(R.string.add_card_details_dialog_description)
            .setNegativeButton(R.string.add_card_details_dialog_nagative_label, null)
            .setPositiveButton(R.string.add_card_details_dialog_positive_label) { _, _ ->
                replaceCard()
            }.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    /**
     * Only the last entry of the result list is used, and an empty list changes nothing. A null
     * code or format name is passed on as an empty string: the number goes to the view field and
     * the format goes to the view model.
     */
    override fun startScanner() {
        scannerPresenter.startScannerActivity(object : MlScannerController.MlScannerListener {
            override fun onScan(result: ArrayList<ScanResult>) {
                result.lastOrNull()?.let {
                    view.setNewCardNumber(it.code ?: "")
                    viewModel.onBarcodeFormatChanged(it.formatName ?: "")
                }
            }

            override fun onError(errorMessage: String) {
            }

        })
    }
}
