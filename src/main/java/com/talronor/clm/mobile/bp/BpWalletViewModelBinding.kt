/*
 * Kodein factory that returns the wallet view model for a Fragment, resolved against the
 * fragment's host activity.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.presentation.BpWalletViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpWalletViewModelBinding: Function2<BindingKodein, Fragment, BpWalletViewModel> {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpWalletViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached, and the
        // activity, not the fragment, is the receiver of viewModelOf.
        return fragment.requireActivity().viewModelOf(BpWalletViewModel::class.java)
    }
}
