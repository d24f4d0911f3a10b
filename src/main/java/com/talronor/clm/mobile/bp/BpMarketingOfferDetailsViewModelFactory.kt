/*
 * Provides the marketing-offer details view model for a fragment, passing the offer id read from
 * the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.details.BpMarketingOfferDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMarketingOfferDetailsViewModelFactory : ((BindingKodein, Fragment) -> BpMarketingOfferDetailsViewModel) {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpMarketingOfferDetailsViewModel {
        // With no arguments bundle, or no string stored under OBJECT_ID, the id falls back to an
        // empty string.
        val offerId = fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
        return fragment.viewModelOf(BpMarketingOfferDetailsViewModel::class.java, offerId)
    }
}
