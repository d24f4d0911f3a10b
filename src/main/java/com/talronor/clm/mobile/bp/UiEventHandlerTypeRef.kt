/*
 * Type token for Architecture.UiEventHandler, resolved through a Kodein factory keyed on
 * CustomView.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
