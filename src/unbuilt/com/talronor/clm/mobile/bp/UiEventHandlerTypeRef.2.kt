/*
 * Runtime type token for Kodein bindings and lookups of Architecture.UiEventHandler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
