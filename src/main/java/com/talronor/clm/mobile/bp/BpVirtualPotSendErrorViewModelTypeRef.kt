/*
 * Type token for the send view model contract used by the send-error presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendErrorViewModelTypeRef : TypeReference<BpVirtualPotContract.BpVirtualPotSendViewModel>()
