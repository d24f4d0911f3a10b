/*
 * Supplies the BpWalkthroughViewModel by calling viewModelOf on the fragment itself.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpWalkthroughViewModelFactory : (BindingKodein, Fragment) -> BpWalkthroughViewModel {

    /**
     * Unlike the home view model, no arguments are read, and no activity is involved.
     */
    override fun invoke(bind: BindingKodein, fragment: Fragment)
            : BpWalkthroughViewModel =
        fragment.viewModelOf(BpWalkthroughViewModel::class.java)
}
