/*
 * Gives the check-pending-transaction view model for a fragment by passing only its class to
 * viewModelOf; unlike the other view model factories here, it reads nothing from the fragment's
 * arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.presentation.checking.BpCheckPendingTransactionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCheckPendingTransactionViewModelFactory :
    (BindingKodein, Fragment) -> BpCheckPendingTransactionViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpCheckPendingTransactionViewModel {

        return fragment.viewModelOf(BpCheckPendingTransactionViewModel::class.java)

    }

}
