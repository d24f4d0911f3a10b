/*
 * Supplies a BpTransferPointsViewModel as a function of the Kodein context and a fragment, so it
 * fits a factory binding keyed by Fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpTransferPointsViewModelBinding : (BindingKodein, Fragment) -> BpTransferPointsViewModel {
    override fun invoke(bindingKodein: BindingKodein, dependency: Fragment): BpTransferPointsViewModel {
        // The fragment's viewModelOf helper supplies the instance for this class. No lookup goes
        // to Kodein.
        return dependency.viewModelOf(BpTransferPointsViewModel::class.java)
    }
}
