package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Reusable type token for resolving Architecture.SchedulerApplier from the Kodein container.
 */
internal class SchedulerApplierTypeReference :
    TypeReference<Architecture.SchedulerApplier>()
