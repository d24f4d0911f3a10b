/*
 * Type key naming Architecture.LocalRepository as the instance resolved from the context-curried
 * factory.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DataSynchronizationUseCaseContextProviderLocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
