/*
 * Kodein TypeReference that captures ApplicationContract.ApplicationState, which is passed as the
 * third BpMessagesUseCase argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessagesUseCaseApplicationStateRef : TypeReference<ApplicationContract.ApplicationState>()
