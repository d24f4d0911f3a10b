package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the context-curried LocalRepository lookup behind UserRepository.
 */
internal class CoreDependencyBinding73LocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
