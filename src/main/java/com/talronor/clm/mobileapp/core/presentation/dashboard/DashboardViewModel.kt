/*
 * Dashboard view model whose state carries the component controllers, taken from the injector when
 * loadComponents is called.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.app.Application
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class DashboardViewModel(app: Application) : BaseViewModel<DashboardContract.DashBoardViewState>(app),
    DashboardContract.DashboardViewModel {

    override fun getDefaultViewState() = DashboardContract.DashBoardViewState()

    /**
     * The components are the bound list of component controllers.
     */
    override fun loadComponents() {
        val components: List<DashboardComponentContract.DashboardComponentController> = getApplication<Application>().injector().instance()
        // The order and count of components follow the bound list, and copy keeps the rest of the
        // state.
        setState(getState().copy(dashboardComponents = components))
    }
}
