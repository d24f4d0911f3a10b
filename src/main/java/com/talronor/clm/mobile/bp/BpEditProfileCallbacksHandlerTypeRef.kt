/*
 * A Kodein type token for Architecture.CLMCallbacksHandler, used in edit profile bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileCallbacksHandlerTypeRef : TypeReference<Architecture.CLMCallbacksHandler>()
