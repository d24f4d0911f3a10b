package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token used to resolve the SchedulerApplier binding for synchronization.
 */
class CoreDependencyBinding66SchedulerApplierToken : TypeReference<Architecture.SchedulerApplier>()
