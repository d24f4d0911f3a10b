/*
 * Kodein type key for SynchronizationRepository, used by the no-context use case provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationRepositoryType : TypeReference<Architecture.SynchronizationRepository>()
