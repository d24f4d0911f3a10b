/*
 * Kodein TypeReference that captures Architecture.SchedulerApplier, which is resolved as the third
 * BpBalanceUseCase argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceUseCaseSchedulerApplierRef : TypeReference<Architecture.SchedulerApplier>()
