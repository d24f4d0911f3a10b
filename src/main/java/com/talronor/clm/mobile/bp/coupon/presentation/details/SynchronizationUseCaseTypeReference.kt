/*
 * Keeps the generic SynchronizationUseCase type at runtime for a Kodein lookup, as used when the
 * coupon details view model resolves it.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseTypeReference : TypeReference<SynchronizationContract.SynchronizationUseCase>()
