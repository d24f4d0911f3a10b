/*
 * Kodein TypeReference that captures Architecture.SchedulerApplier, which is passed last to
 * BpMessagesUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessagesUseCaseSchedulerApplierRef : TypeReference<Architecture.SchedulerApplier>()
