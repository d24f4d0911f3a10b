/*
 * Type token for the BpWalletContract.BpWalletRepository interface, used as a Kodein binding key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpWalletRepositoryTypeRef : TypeReference<BpWalletContract.BpWalletRepository>()
