/*
 * Kodein TypeReference subclass capturing Architecture.SchedulerApplier as a reified lookup type.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DataSynchronizationUseCaseProviderSchedulerApplierToken : TypeReference<Architecture.SchedulerApplier>()
