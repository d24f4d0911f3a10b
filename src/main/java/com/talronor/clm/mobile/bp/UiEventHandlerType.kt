/*
 * Kodein type token for Architecture.UiEventHandler, which is resolved for a bound custom view.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
