/*
 * Hands scan requests to a ScannerController resolved from the Kodein injector, passing the
 * optional listener through unchanged.
 */
package com.talronor.clm.mobileapp.media.scanner.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

class ScannerPresenter(private var injector: Kodein) : MediaContract.ScannerPresenter {

    var scannerController: ScannerController = injector.instance()

    init {
        // Registered once at construction, so the controller given to the callbacks handler is the
        // same instance that later starts scans.
        injector.instance<Architecture.CLMCallbacksHandler>()
                .addCallback(scannerController)
    }


    override fun startScannerActivity(listener: ScannerController.ScannerListener?) {
        scannerController.initiateScan(listener)
    }
}
