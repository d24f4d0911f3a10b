/*
 * Kodein factory that obtains a BpSurveyDetailsViewModel through viewModelOf, passing along the
 * object id read from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.survey.presentatnion.details.BpSurveyDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * When the fragment has no arguments bundle or no string under BaseFragment.OBJECT_ID, an empty
 * string is passed instead of null.
 */
internal val BpSurveyDetailsViewModelProvider = { _: BindingKodein, fragmentInstance: Fragment ->
    fragmentInstance.viewModelOf(BpSurveyDetailsViewModel::class.java,
        argument = fragmentInstance.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
    )
}
