/*
 * Subclass of Kodein's TypeReference that keeps the UiEventHandler generic type for menu bindings.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class MenuUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
