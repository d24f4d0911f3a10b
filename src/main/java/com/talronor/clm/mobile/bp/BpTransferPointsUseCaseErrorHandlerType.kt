/*
 * Kodein type token for the Architecture.ErrorHandler passed to BpTransferPointsUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsUseCaseErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
