/*
 * Creates the aborted transaction status view model for a fragment, passing along the object id
 * stored in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.aborted.BpAbortedTransactionStatusViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpAbortedTransactionStatusViewModelFactory : (BindingKodein, Fragment) -> BpAbortedTransactionStatusViewModel {
    override fun invoke(bk: BindingKodein, fragment: Fragment): BpAbortedTransactionStatusViewModel {
        // Yields 0 when the fragment has no arguments, and Bundle.getLong also returns 0 when
        // OBJECT_ID is missing.
        val objectId = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        return viewModelOf(fragment, BpAbortedTransactionStatusViewModel::class.java, objectId)
    }
}
