package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the DashboardViewModel type nested inside DashboardContract.
 */
class DashboardViewModelBinding : TypeReference<DashboardContract.DashboardViewModel>()
