/*
 * Captures UserUseCase as a Kodein type key by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseSingletonTypeRef: TypeReference<UserUseCase>()
