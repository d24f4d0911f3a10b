/*
 * Type token for the rooted-device view model contract, which the rooted-device presenter factory
 * looks up with a Fragment argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.splash.rooted.BpRootedDeviceContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRootedDevicePresenterViewModelRef : TypeReference<BpRootedDeviceContract.BpRootedDeviceViewModel>()
