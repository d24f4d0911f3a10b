/*
 * Extends TypeReference so Architecture.SchedulerApplier survives erasure as a Kodein type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotUseCaseFactorySchedulerApplierType: TypeReference<Architecture.SchedulerApplier>()
