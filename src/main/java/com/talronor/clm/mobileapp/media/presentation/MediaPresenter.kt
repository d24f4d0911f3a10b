/*
 * Forwards choose-or-take photo requests from the media contract to the injected MediaController,
 * passing the caller's cropper listener through unchanged.
 */
package com.talronor.clm.mobileapp.media.presentation

import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

open class MediaPresenter(private val injector: Kodein) : MediaContract.MediaPresenter {
    var mediaController: MediaController = injector.kodein.instance()

    override fun chooseOrTakePhoto(listener: MediaController.CropperListener) {
        mediaController.startMediaIntent(listener)
    }
}
