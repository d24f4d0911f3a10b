/*
 * Type token for the splash view model contract, looked up with a Fragment argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.splash.BpSplashContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpSplashPresenterViewModelRef : TypeReference<BpSplashContract.BpSplashViewModel>()
