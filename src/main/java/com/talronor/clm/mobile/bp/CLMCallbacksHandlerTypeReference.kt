/*
 * Captures the callbacks handler type so Kodein can bind and retrieve it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CLMCallbacksHandlerTypeReference : TypeReference<Architecture.CLMCallbacksHandler>()
