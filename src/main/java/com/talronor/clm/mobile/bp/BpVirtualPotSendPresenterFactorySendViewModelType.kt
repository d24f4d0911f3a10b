/*
 * Records BpVirtualPotContract.BpVirtualPotSendViewModel as a runtime Kodein type token by
 * extending TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendPresenterFactorySendViewModelType: TypeReference<BpVirtualPotContract.BpVirtualPotSendViewModel>()
