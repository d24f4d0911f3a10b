/*
 * Captures AsListener as a Kodein type key; the subclass preserves the type argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.user.AsListener
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseProviderAsListenerToken : TypeReference<AsListener>()
