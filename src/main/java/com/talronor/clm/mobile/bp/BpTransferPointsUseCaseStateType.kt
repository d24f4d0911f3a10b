/*
 * Kodein type token for the ApplicationState passed to BpTransferPointsUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsUseCaseStateType : TypeReference<ApplicationContract.ApplicationState>()
