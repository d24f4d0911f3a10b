/*
 * Kodein type token for the synchronization repository binding resolved in BaseFragment's
 * onCreate.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationRepositoryTypeReference :
    TypeReference<Architecture.SynchronizationRepository>()
