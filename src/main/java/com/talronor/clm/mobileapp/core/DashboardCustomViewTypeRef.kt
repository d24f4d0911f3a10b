/*
 * Subclass of Kodein's TypeReference that keeps the CustomView generic type for the dashboard's
 * keyed bindings.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DashboardCustomViewTypeRef : TypeReference<Architecture.CustomView>()
