/*
 * Kodein type key that resolves the SynchronizationUseCase contract from the core synchronization
 * package.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseType : TypeReference<SynchronizationContract.SynchronizationUseCase>()
