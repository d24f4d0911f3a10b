/*
 * Subclassing TypeReference records Architecture.UiEventHandler as a runtime Kodein type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotPresenterFactoryUiEventHandlerType: TypeReference<Architecture.UiEventHandler>()
