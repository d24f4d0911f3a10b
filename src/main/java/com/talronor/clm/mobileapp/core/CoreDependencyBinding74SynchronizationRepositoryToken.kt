package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token used to resolve a SynchronizationRepository binding.
 */
class CoreDependencyBinding74SynchronizationRepositoryToken : TypeReference<Architecture.SynchronizationRepository>()
