/*
 * Kodein type token for BpVirtualPotRestRepository, kept past erasure through TypeReference's type
 * argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.data.BpVirtualPotRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotRepositoryFactoryRestRepositoryType: TypeReference<BpVirtualPotRestRepository>()
