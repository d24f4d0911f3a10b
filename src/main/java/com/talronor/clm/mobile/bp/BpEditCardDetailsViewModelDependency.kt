/*
 * Supplies the edit-card view model for a fragment by passing viewModelOf the class and the object
 * id stored in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit.BpEditCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpEditCardDetailsViewModelDependency :
    (BindingKodein, Fragment) -> BpEditCardDetailsViewModel {
    override fun invoke(kodein: BindingKodein, dep: Fragment): BpEditCardDetailsViewModel {
        // With no arguments bundle or no OBJECT_ID entry, the id falls back to the Int 0, so a
        // fragment created without arguments still gets a view model.
        return dep.viewModelOf(
            BpEditCardDetailsViewModel::class.java,
            dep.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: 0
        )
    }
}
