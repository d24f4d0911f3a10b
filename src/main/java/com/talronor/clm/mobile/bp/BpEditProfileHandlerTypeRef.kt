/*
 * A Kodein type token for Architecture.UiEventHandler, used in edit profile bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
