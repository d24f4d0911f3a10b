/*
 * Captures Architecture.UiEventHandler as a Kodein type token for bindings.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
