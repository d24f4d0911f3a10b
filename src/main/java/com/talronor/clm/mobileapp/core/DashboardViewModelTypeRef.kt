/*
 * Subclass of Kodein's TypeReference that keeps the DashboardViewModel generic type for binding
 * lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DashboardViewModelTypeRef : TypeReference<DashboardContract.DashboardViewModel>()
