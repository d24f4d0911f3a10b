/*
 * Kodein factory that, given a Fragment, produces its add-card view model through viewModelOf,
 * seeding it with the card data stored in the fragment's arguments under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.presentation.add_card.BpAddCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpAddCardDetailsViewModelBinding: Function2<BindingKodein, Fragment, BpAddCardDetailsViewModel> {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpAddCardDetailsViewModel {
        // When the fragment has no arguments or nothing under OBJECT_ID, a new empty
        // BpWalletCardData is passed instead, so the view model always receives a non-null value.
        return fragment.viewModelOf(BpAddCardDetailsViewModel::class.java,
            fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: BpWalletContract.BpWalletCardData())
    }
}
