package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token used to resolve a LocalRepository binding.
 */
internal class CoreDependencyBinding74LocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
