/*
 * Captures UserRepository as a Kodein type key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.UserRepository
import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositorySingletonTypeRef: TypeReference<UserRepository>()
