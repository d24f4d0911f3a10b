/*
 * Kodein factory that takes a fragment and returns its BpWebComponentViewModel. The view model is
 * keyed by the route stored in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object WebComponentViewModelFactory : Function2<BindingKodein, Fragment, BpWebComponentViewModel> {

    override fun invoke(context: BindingKodein, fragment: Fragment): BpWebComponentViewModel {

        // The fragment must carry a WebComponentRoutes under BaseFragment.OBJECT_ID. If the
        // arguments or the key are missing, the null fails this non-null cast and throws.
        val objectId = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
                as BpWebComponentContract.WebComponentRoutes

        // The route is passed to viewModelOf along with the view model class.
        return fragment.viewModelOf(BpWebComponentViewModel::class.java, objectId)
    }
}
