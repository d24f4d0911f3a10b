/*
 * Presenter for the wallet list screen: it forwards view-state changes to the view, routes to card
 * details and runs the add-card flow. Adding a card checks camera permission; when it is missing,
 * the presenter asks the media provider, passing itself as the listener. A grant opens the barcode
 * scanner, and a denial goes straight to manual number entry. The scanner's result, or its
 * bottom-button signal, then opens the number-entry route with whatever number and format were
 * read. The media provider is registered with the callbacks handler only between ON_CREATE and
 * ON_DESTROY, so the presenter must be observed by a lifecycle for that registration to happen.
 */
package com.talronor.clm.mobile.bp.wallet.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController

class BpWalletPresenter(
    val view: BpWalletContract.BpWalletView,
    private val router: Architecture.Router,
    viewModel: BpWalletContract.BpWalletViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val mediaProvider: MediaContract.MediaProvider,
    val scannerPresenter: MediaContract.MlScannerPresenter,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
) : BasePresenter<BpWalletContract.BpWalletViewState, BpWalletContract.BpWalletViewModel>(
        viewModel,
        uiEventHandler,
    ),
    BpWalletContract.BpWalletPresenter,
    MediaContract.MediaProvider.CameraListener {
    override fun toDetails(id: Long) {
        router.nextScreen(BpWalletContract.BpWalletRoutes.BpWalletDetailsRoutes(id))
    }

    override fun onViewStateChanged(state: BpWalletContract.BpWalletViewState) {
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(mediaProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
    }

    override fun onAddCardClicked() {
        showPermissionIfNeededOrShowScanner()
    }

    override fun toAddCard(cardNumber: String, barcodeFormat: String) {
        router.nextScreen(
            BpWalletContract.BpWalletRoutes.BpAddCardNumberRoute(
                BpWalletContract.BpWalletCardData(
                    cardNumber,
                    barcodeFormat,
                ),
            ),
        )
    }

    override fun onCameraPermissionGranted() {
        startScanner()
    }

    override fun onCameraPermissionDenied() {
        // Denial still lets the user add a card by typing the number; the card data uses its
        // default values.
        router.nextScreen(BpWalletContract.BpWalletRoutes.BpAddCardNumberRoute(BpWalletContract.BpWalletCardData()))
    }

    private fun showCameraPermissionView() {
        mediaProvider.requestCameraPermission(this)
    }

    private fun showPermissionIfNeededOrShowScanner() {
        if (mediaProvider.isCameraPermissionGranted()) {
            startScanner()
        } else {
            showCameraPermissionView()
        }
    }

    private fun startScanner() {
        scannerPresenter.startScannerActivity(object : MlScannerController.MlScannerListener {
            // Only the last scanned result is used, and an empty list leaves the screen unchanged.
            // A null code or format becomes an empty string, e.g. a result with code 123 and no
            // format opens entry with ("123", "").
            override fun onScan(result: ArrayList<ScanResult>) {
                result.lastOrNull()?.let {
                    toAddCard(it.code.orEmpty(), it.formatName.orEmpty())
                }
            }

            // Any other error message is dropped with no navigation.
            override fun onError(errorMessage: String) {
                // The scanner's bottom button leads to manual card entry
                if (errorMessage == "bottom button clicked") {
                    toAddCard("", "")
                }
            }
        })
    }
}
