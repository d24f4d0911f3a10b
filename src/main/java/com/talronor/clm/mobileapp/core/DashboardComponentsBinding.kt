/*
 * Kodein provider for the dashboard component controllers.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.DashboardComponentController
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object DashboardComponentsBinding : (NoArgBindingKodein) -> List<DashboardComponentController> {
    /**
     * Always returns an empty list, so code that iterates the controllers does nothing.
     */
    override fun invoke(kodein: NoArgBindingKodein) = emptyList<DashboardComponentController>()
}
