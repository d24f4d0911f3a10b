/*
 * Type token for SynchronizationContract.SynchronizationUseCase, letting Kodein resolve this
 * nested interface by its full type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseTypeRef : TypeReference<SynchronizationContract.SynchronizationUseCase>()
