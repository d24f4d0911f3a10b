/*
 * Kodein TypeReference that captures ApplicationContract.ApplicationState, which is passed as the
 * fourth BpBalanceUseCase argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceUseCaseApplicationStateRef : TypeReference<ApplicationContract.ApplicationState>()
