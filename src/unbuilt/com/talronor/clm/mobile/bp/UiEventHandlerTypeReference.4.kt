/*
 * Gives Kodein a type token for Architecture.UiEventHandler, captured through the generic
 * superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerTypeReference : TypeReference<Architecture.UiEventHandler>()
