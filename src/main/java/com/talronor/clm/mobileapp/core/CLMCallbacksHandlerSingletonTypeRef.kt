/*
 * Captures CLMCallbacksHandler as a Kodein type key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.CLMCallbacksHandler
import com.github.salomonbrys.kodein.TypeReference

internal class CLMCallbacksHandlerSingletonTypeRef: TypeReference<CLMCallbacksHandler>()
