/*
 * Kodein factory that ignores its binding context and returns a BpSurveyListViewModel obtained
 * through viewModelOf on the supplied fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.survey.presentatnion.BpSurveyListViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BpSurveyListViewModelProvider = { _: BindingKodein, fragmentInstance: Fragment ->
    fragmentInstance.viewModelOf(BpSurveyListViewModel::class.java)
}
