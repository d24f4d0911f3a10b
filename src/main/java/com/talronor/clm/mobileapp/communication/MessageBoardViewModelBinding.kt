/*
 * Supplies the MessageBoardViewModel for a fragment through the viewModelOf helper, ignoring the
 * Kodein binding scope entirely.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.communication.presentation.MessageBoardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The view model is requested from the fragment by class rather than constructed here.
 */
internal object MessageBoardViewModelBinding : Function2<BindingKodein, Fragment, MessageBoardViewModel> {
    override fun invoke(bindingContext: BindingKodein, fragment: Fragment): MessageBoardViewModel =
        fragment.viewModelOf(MessageBoardViewModel::class.java)
}
