/*
 * Exposes the scanner flow through the media contract. It registers the injected
 * MlScannerController with the callbacks handler at construction, so permission and activity
 * results reach it, then forwards scan requests to it.
 */
package com.talronor.clm.mobileapp.media.ml_vison_scanner

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

open class MlScannerPresenter(private val injector: Kodein) : MediaContract.MlScannerPresenter {

    var scannerController: MlScannerController = injector.kodein.instance()


    init {
        val callbackHandler = injector.kodein.instance<Architecture.CLMCallbacksHandler>()
        callbackHandler.addCallback(scannerController)
    }
    override fun startScannerActivity(listener: MlScannerController.MlScannerListener) {
        scannerController.initiateScan(listener)
    }
}
