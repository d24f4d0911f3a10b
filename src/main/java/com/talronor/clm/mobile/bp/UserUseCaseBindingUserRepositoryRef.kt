/*
 * Type token resolving the UserContract.UserRepository passed to UserUseCase as its repository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseBindingUserRepositoryRef :
    TypeReference<UserContract.UserRepository>()
