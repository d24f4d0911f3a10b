/*
 * Captures the ApplicationState type as a Kodein key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ApplicationState
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationStateSingletonTypeRef: TypeReference<ApplicationState>()
