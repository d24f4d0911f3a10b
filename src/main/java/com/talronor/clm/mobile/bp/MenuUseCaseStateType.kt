/*
 * Kodein type token for the ApplicationState passed to MenuUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class MenuUseCaseStateType : TypeReference<ApplicationContract.ApplicationState>()
