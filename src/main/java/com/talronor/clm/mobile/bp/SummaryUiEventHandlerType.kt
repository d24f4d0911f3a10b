/*
 * Type token for Architecture.UiEventHandler; it captures the same type as UiEventHandlerType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
