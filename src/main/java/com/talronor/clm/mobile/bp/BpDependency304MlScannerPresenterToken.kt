/*
 * Kodein type token that captures the MlScannerPresenter type through subclassing.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304MlScannerPresenterToken :
    TypeReference<MediaContract.MlScannerPresenter>()
