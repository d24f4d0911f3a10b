/*
 * Kodein type token for the SchedulerApplier passed to MenuUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class MenuUseCaseApplierType : TypeReference<Architecture.SchedulerApplier>()
