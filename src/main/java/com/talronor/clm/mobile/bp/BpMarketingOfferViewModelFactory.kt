package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.BpMarketingOfferViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Factory taking the fragment that requests the view model.
 */
internal object BpMarketingOfferViewModelFactory : (BindingKodein, Fragment) -> BpMarketingOfferViewModel {

    // Scoped to the activity so that all marketing offer screens share one view model
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpMarketingOfferViewModel =
        fragment.requireActivity().viewModelOf(BpMarketingOfferViewModel::class.java)
}
