/*
 * Supplies a BpCardViewModel for a given fragment to Kodein by handing the fragment to
 * viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.presentation.card.BpCardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCardViewModelBinding : (BindingKodein, Fragment) -> BpCardViewModel {

    /**
     * Only the fragment is passed on, so the result depends on it and not on the binding
     * container.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment) =
            fragment.viewModelOf(BpCardViewModel::class.java)
}
