/*
 * Kodein type token for BpVirtualPotContract.BpVirtualPotRepository, retained past erasure by
 * TypeReference's argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotUseCaseFactoryRepositoryType: TypeReference<BpVirtualPotContract.BpVirtualPotRepository>()
