package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the ErrorHandler passed to BpTransferPointsUseCase.
 */
class BpTransferPointsUseCaseErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
