/*
 * Kodein type token for the contract's BpEnrollUseCase interface, used by the social use case
 * binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpEnrollUseCaseType : TypeReference<BpEnrollContract.BpEnrollUseCase>()
