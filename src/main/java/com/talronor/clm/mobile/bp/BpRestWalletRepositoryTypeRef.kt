/*
 * Type token for BpRestWalletRepository, letting Kodein resolve that concrete class by its full
 * type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.data.BpRestWalletRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpRestWalletRepositoryTypeRef : TypeReference<BpRestWalletRepository>()
