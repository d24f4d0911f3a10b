/*
 * Kodein factory that gets the basket summary view model from the given fragment through
 * viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketSummaryViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBasketSummaryViewModelProvider :
    (BindingKodein, Fragment) -> BpBasketSummaryViewModel {
    /**
     * The Kodein argument is unused, so the result depends only on the fragment.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpBasketSummaryViewModel {
        return fragment.viewModelOf(BpBasketSummaryViewModel::class.java)
    }
}
