/*
 * Kodein type token for resolving the SynchronizationContract.SynchronizationUseCase
 * implementation from the core data layer.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class SynchronizationUseCaseType: TypeReference<SynchronizationContract.SynchronizationUseCase>()
