/*
 * Creates the select-language view model and passes it the string stored under OBJECT_ID in the
 * fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.select_language.BpSelectLanguageViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpSelectLanguageViewModelFactory :
    (BindingKodein, Fragment) -> BpSelectLanguageViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpSelectLanguageViewModel {

        // getString returns null for an absent key, so the elvis covers both missing arguments and
        // a missing entry and gives an empty string.
        val id = fragment.arguments?.getString(BaseFragment.OBJECT_ID)?:""

        return fragment.viewModelOf(BpSelectLanguageViewModel::class.java, id)

    }

}
