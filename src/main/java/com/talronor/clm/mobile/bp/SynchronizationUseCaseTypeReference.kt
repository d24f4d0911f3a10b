package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the generic type so Kodein can resolve SynchronizationContract.SynchronizationUseCase.
 */
internal class SynchronizationUseCaseTypeReference :
    TypeReference<SynchronizationContract.SynchronizationUseCase>()
