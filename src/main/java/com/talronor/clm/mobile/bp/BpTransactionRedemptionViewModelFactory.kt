/*
 * Supplies the redemption view model for a fragment, passing viewModelOf the model class and the
 * OBJECT_ID argument of that fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.details.redemption.BpTransactionRedemptionViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpTransactionRedemptionViewModelFactory: (BindingKodein, Fragment) -> BpTransactionRedemptionViewModel {

    /**
     * A null arguments bundle or a missing key both give id 0L, so the view model cannot tell a
     * missing id from a real zero.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpTransactionRedemptionViewModel =
        fragment.viewModelOf(BpTransactionRedemptionViewModel::class.java, fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L)
}
