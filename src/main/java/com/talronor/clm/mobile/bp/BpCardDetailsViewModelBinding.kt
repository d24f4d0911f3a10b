/*
 * Kodein factory that creates the card-details view model for a Fragment via viewModelOf, passing
 * the Serializable found under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.presentation.card_details.BpCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCardDetailsViewModelBinding: Function2<BindingKodein, Fragment, BpCardDetailsViewModel> {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpCardDetailsViewModel {
        // A fragment without arguments or without that key yields 0L as the argument instead.
        return fragment.viewModelOf(BpCardDetailsViewModel::class.java,
            fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: 0L)
    }
}
