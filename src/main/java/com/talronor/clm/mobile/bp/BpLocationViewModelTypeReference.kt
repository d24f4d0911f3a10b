/*
 * Captures the location view model contract as a Kodein type token for generic lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationViewModelTypeReference : TypeReference<BpLocationContract.BpLocationViewModel>()
