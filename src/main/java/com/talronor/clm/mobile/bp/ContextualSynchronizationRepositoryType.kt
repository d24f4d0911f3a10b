/*
 * Kodein type key for SynchronizationRepository when it is looked up with a Context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ContextualSynchronizationRepositoryType : TypeReference<Architecture.SynchronizationRepository>()
