/*
 * Kodein TypeReference that captures Architecture.ErrorHandler, used to resolve the error handler
 * for BpBalanceUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceUseCaseErrorHandlerRef : TypeReference<Architecture.ErrorHandler>()
