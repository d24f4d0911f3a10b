/*
 * Backs the card edit screen by wiring view event streams to the view model and sending view model
 * state back to the view or the router. The init block subscribes to name and number edits, save,
 * discard and colour taps, and adds each subscription to disposables. Save checks the state's card
 * name and number before saving, or asks the user first when the view model reports the card
 * already exists. A state with cardSaved set returns to the previous screen instead of being
 * rendered. Scanning fills the card number and barcode format from the scanner's last result.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit

import android.app.AlertDialog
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
import java.util.ArrayList

class BpEditCardDetailsPresenter(val view: BpWalletContract.BpEditCardDetailsView,
                                 private val router: Architecture.Router,
                                 private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                 viewModel: BpWalletContract.BpEditCardDetailsViewModel,
                                 private val analytics: ClmAnalytics,
                                 uiEventHandler: Architecture.UiEventHandler,
                                 private val scannerPresenter: MediaContract.MlScannerPresenter
) : BasePresenter<BpWalletContract.BpEditCardDetailsViewState, BpWalletContract.BpEditCardDetailsViewModel>(viewModel, uiEventHandler),
    BpWalletContract.BpEditCardDetailsPresenter {
    init {
        view.cardNameChanged()
                .subscribe {
                    // isBlank means whitespace-only text still shows the error, but the text is
                    // forwarded to the view model in both cases.
                    if (it.isBlank()){
                        view.showEmptyCardNameError()
                    }else{
                        view.hideEmptyCardNameError()
                    }
                    viewModel.onCardNameChanged(it)
                }
                .addTo(disposables)

        view.cardNumberChanged()
                .subscribe {
                    if (it.isBlank()){
                        view.showEmptyCardNumberError()
                    }else{
                        view.hideEmptyCardNumberError()
                    }
                    viewModel.onCardNumberChanged(it)
                }
                .addTo(disposables)

        view.onSavePressed()
                .subscribe {
                    onSaveClick()
                }
                .addTo(disposables)

        view.onDiscardChangesPressed()
                .subscribe {
                    onDiscardChangesClick()
                }
                .addTo(disposables)

        view.onCardColorPressed()
                .subscribe {
                    onCardColorClick()
                }
                .addTo(disposables)
    }

    override fun onViewStateChanged(state: BpWalletContract.BpEditCardDetailsViewState) {
        // Once the card is saved, the state is not rendered and the screen is left, whether the
        // save came from saveCard or replaceCard.
        if (state.cardSaved) {
            router.previousScreen()
        } else {
            view.render(state)
        }
    }

    override fun onSaveClick() {
        // checkIfCardExist is asked only after both fields pass, so an invalid form never reaches
        // the replace dialog.
        if (validate()) {
            if (viewModel.checkIfCardExist()) {
                showReplaceCardDialog()
            } else {
                viewModel.saveCard()
            }

        }
    }

    override fun onCardColorClick() {
        navigator.showCLMDialog(ColorBottomSheetDialog.getInstance(viewModel.state.selectedColor, viewModel))
    }

    private fun replaceCard() {
        viewModel.replaceCard()
    }

    override fun onDiscardChangesClick() {
        router.previousScreen()
    }

    /**
     * Both checks always run, so the name and number errors can appear together. They read the
     * view model state rather than the view text, and a null card counts as empty for both fields.
     */
    private fun validate(): Boolean {

        var isValid = true

        if (viewModel.state.card?.name.isNullOrEmpty()) {
            view.showEmptyCardNameError()
            isValid = false
        } else {
            view.hideEmptyCardNameError()
        }

        if (viewModel.state.card?.number.isNullOrEmpty()) {
            view.showEmptyCardNumberError()
            isValid = false
        } else {
            view.hideEmptyCardNumberError()
        }

        return isValid
    }

    private fun showReplaceCardDialog() {
        // The negative button has no listener, so it only closes the dialog and leaves the state
        // unchanged. The positive button replaces the card, and the result reaches the screen
        // through onViewStateChanged.
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
                .setTitle(R.string.edit_card_dialog_title)
                .setMessage(R.string.edit_card_dialog_description)
                .setNegativeButton(R.string.edit_card_dialog_nagative_label,null)
                .setPositiveButton(R.string.edit_card_dialog_positive_label) { dialogInterface, i ->
                    replaceCard()
                }
                .show()
    }

    override fun startScanner() {
        scannerPresenter.startScannerActivity(object : MlScannerController.MlScannerListener {
            override fun onScan(result: ArrayList<ScanResult>) {
                // Only the last scan result is used, and an empty list changes nothing. A null
                // code or format is passed on as an empty string.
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
