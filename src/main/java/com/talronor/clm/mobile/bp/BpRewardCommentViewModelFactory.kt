/*
 * Creates the BpRewardCommentViewModel for a Fragment through viewModelOf, passing the id stored
 * in the Fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.presentation.comment.BpRewardCommentViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardCommentViewModelFactory : (@ParameterName(name = "receiver") BindingKodein, @ParameterName(name = "fragment") Fragment) -> BpRewardCommentViewModel {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpRewardCommentViewModel {
        // Missing arguments and a missing OBJECT_ID key both fall back to an empty string, so
        // viewModelOf never gets null.
        val id = fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
        return viewModelOf(fragment, BpRewardCommentViewModel::class.java, id)
    }
}
