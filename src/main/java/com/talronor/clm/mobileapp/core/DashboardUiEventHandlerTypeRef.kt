/*
 * Subclass of Kodein's TypeReference that keeps the UiEventHandler generic type for dashboard
 * bindings.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DashboardUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
