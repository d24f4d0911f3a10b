/*
 * Type token for Architecture.UiEventHandler, resolved with a CustomView argument in
 * MyAccountPresenterFactory.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerTypeToken : TypeReference<Architecture.UiEventHandler>()
