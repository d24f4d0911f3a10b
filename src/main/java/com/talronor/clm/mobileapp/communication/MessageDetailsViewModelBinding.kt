/*
 * Supplies a MessageDetailsViewModel for a fragment, handing viewModelOf the MessageCode stored in
 * the fragment's arguments under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.communication.data.MessageCode
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MessageDetailsViewModelBinding :
    Function2<BindingKodein, Fragment, MessageDetailsViewModel> {
    /**
     * Precondition: the fragment needs arguments holding a MessageCode. Null arguments throw at
     * the !! operator, and a missing or differently typed value throws at the non-null cast.
     */
    override fun invoke(receiver: BindingKodein, fragment: Fragment): MessageDetailsViewModel =
        fragment.viewModelOf(
            MessageDetailsViewModel::class.java,
            fragment.arguments!!.getSerializable(BaseFragment.OBJECT_ID) as MessageCode
        )
}
