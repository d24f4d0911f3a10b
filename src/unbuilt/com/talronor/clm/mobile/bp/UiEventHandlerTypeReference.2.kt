/*
 * Captures Architecture.UiEventHandler as a type Kodein can use for bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerTypeReference : TypeReference<Architecture.UiEventHandler>()
