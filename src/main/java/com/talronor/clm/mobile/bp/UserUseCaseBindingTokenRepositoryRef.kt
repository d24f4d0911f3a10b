/*
 * Type token resolving the Architecture.TokenRepository passed to UserUseCase as tokenRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseBindingTokenRepositoryRef :
    TypeReference<Architecture.TokenRepository>()
