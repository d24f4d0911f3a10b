/*
 * Factory that reads the message id from a Fragment's arguments and obtains a
 * BpMessageDetailsViewModel for that id through viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.communication.presentation.details.BpMessageDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMessageDetailsViewModelBinding : (BindingKodein, Fragment) -> BpMessageDetailsViewModel {

    override fun invoke(provider: BindingKodein, parameters: Fragment): BpMessageDetailsViewModel {
        // The id becomes 0L when there is no arguments Bundle. It is also 0L when the OBJECT_ID
        // key is absent, because Bundle.getLong defaults to 0.
        val messageId = parameters.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        return parameters.viewModelOf(BpMessageDetailsViewModel::class.java, messageId)
    }
}
