package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the dashboard UiEventHandler binding, separate from the menu one.
 */
class DashboardUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
