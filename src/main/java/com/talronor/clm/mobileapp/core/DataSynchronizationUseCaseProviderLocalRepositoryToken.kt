/*
 * Kodein TypeReference subclass capturing Architecture.LocalRepository, so the type survives
 * erasure.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DataSynchronizationUseCaseProviderLocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
