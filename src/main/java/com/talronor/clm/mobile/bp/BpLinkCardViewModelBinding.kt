/*
 * Supplies a BpLinkCardViewModel for a fragment to Kodein through viewModelOf, in the same way the
 * card view model binding does.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.presentation.link.BpLinkCardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLinkCardViewModelBinding : (BindingKodein, Fragment) -> BpLinkCardViewModel {

    /**
     * Only the fragment reaches viewModelOf, so the result depends on it and not on the container.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment) =
            fragment.viewModelOf(BpLinkCardViewModel::class.java)
}
