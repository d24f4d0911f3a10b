/*
 * Kodein type token for Architecture.SchedulerApplier, injected into BpSocialUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
