/*
 * Type key for the Architecture.SchedulerApplier instance handed to the SynchronizationUseCase
 * constructor.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DataSynchronizationUseCaseContextProviderSchedulerApplierToken : TypeReference<Architecture.SchedulerApplier>()
