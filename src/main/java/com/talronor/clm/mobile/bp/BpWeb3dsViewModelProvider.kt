/*
 * Supplies a BpWeb3dsViewModel for a fragment by reading a serializable object id from the
 * fragment's arguments and passing it to viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure.BpWeb3dsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpWeb3dsViewModelProvider : (BindingKodein, Fragment) -> BpWeb3dsViewModel {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpWeb3dsViewModel {
        // This is null both when the fragment has no arguments and when the OBJECT_ID key is
        // missing.
        val objectId = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
        // When no id was found, a new BpCommonTransactionStatusTransfer is passed instead, so the
        // view model never gets null.
        return fragment.viewModelOf(
            BpWeb3dsViewModel::class.java,
            objectId ?: BpPaymentContract.BpCommonTransactionStatusTransfer(),
        )
    }
}
