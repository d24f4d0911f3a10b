/*
 * Type token for BpWalletContract.BpCardDetailsViewModel, used as a key in Kodein bindings and
 * lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpCardDetailsViewModelTypeRef : TypeReference<BpWalletContract.BpCardDetailsViewModel>()
