/*
 * Supplies the sale view model for a fragment, giving viewModelOf the model class and the object
 * id from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.details.sale.BpTransactionSaleViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpTransactionSaleViewModelFactory: (BindingKodein, Fragment) -> BpTransactionSaleViewModel {

    /**
     * The id falls back to 0L when the fragment carries no arguments or no OBJECT_ID entry.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpTransactionSaleViewModel =
        fragment.viewModelOf(BpTransactionSaleViewModel::class.java, fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L)
}
