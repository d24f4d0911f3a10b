/*
 * Type token for Architecture.SchedulerApplier, which AddressUseCaseFactory resolves and passes to
 * AddressUseCase.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SchedulerApplierTypeToken : TypeReference<Architecture.SchedulerApplier>()
