/*
 * Supplies the transaction-details view model for a fragment as a Kodein factory whose argument is
 * the fragment, handing viewModelOf the model class and an id read from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpTransactionDetailsViewModelFactory: (BindingKodein, Fragment) -> BpTransactionDetailsViewModel {

    /**
     * With no arguments bundle the id becomes 0L; Bundle.getLong also yields 0 when OBJECT_ID is
     * absent, so both cases look alike downstream.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpTransactionDetailsViewModel =
        fragment.viewModelOf(BpTransactionDetailsViewModel::class.java, fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L)

}
