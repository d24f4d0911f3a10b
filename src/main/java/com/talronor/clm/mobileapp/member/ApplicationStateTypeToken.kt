/*
 * Type token for ApplicationContract.ApplicationState, which AddressUseCaseFactory resolves and
 * hands to AddressUseCase.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationStateTypeToken : TypeReference<ApplicationContract.ApplicationState>()
