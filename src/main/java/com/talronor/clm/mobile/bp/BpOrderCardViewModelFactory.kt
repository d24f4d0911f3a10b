/*
 * Obtains the order card view model by passing its class to the fragment's view model helper,
 * rather than resolving it from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.card.presentation.order.BpOrderCardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpOrderCardViewModelFactory : (BindingKodein, Fragment) -> BpOrderCardViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpOrderCardViewModel =
        fragment.viewModelOf(BpOrderCardViewModel::class.java)
}
