/*
 * Type token for the shared synchronization use case, which the payment use case binding resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseTypeRef236: TypeReference<SynchronizationContract.SynchronizationUseCase>()
