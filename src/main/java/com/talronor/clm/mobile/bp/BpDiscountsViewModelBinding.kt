/*
 * Kodein factory that takes a Fragment and returns whatever viewModelOf yields for that fragment
 * and the BpDiscountsViewModel class. It resolves nothing else from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.discounts.BpDiscountsViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpDiscountsViewModelBinding : (BindingKodein, Fragment) -> BpDiscountsViewModel {
    override fun invoke(it: BindingKodein, args: Fragment): BpDiscountsViewModel = viewModelOf(args, BpDiscountsViewModel::class.java)
}
