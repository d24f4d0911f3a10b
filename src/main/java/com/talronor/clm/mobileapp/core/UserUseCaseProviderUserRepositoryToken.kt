/*
 * Captures UserContract.UserRepository as a Kodein type key; the TypeReference supertype keeps its
 * generic argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseProviderUserRepositoryToken : TypeReference<UserContract.UserRepository>()
