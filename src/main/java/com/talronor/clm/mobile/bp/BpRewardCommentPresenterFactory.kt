/*
 * Creates a BpRewardCommentPresenter from a Kodein context and a pair made of the reward-comment
 * view and its Fragment. The view is passed straight through, while the Fragment keys the
 * view-model lookup and the view keys the UI event lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.comment.BpRewardCommentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardCommentPresenterFactory : (@ParameterName(name = "receiver") BindingKodein, @ParameterName(name = "dependency") Pair<BpRewardContract.BpRewardCommentView, Fragment>) -> BpRewardCommentPresenter {
    override fun invoke(receiver: BindingKodein, dependency: Pair<BpRewardContract.BpRewardCommentView, Fragment>): BpRewardCommentPresenter {
        // The parameter order differs from the refresh-login presenter: the view comes first and
        // the navigator fourth. Analytics come from the binding tagged "google". The view is cast
        // to Architecture.CustomView twice, so a view without that interface throws
        // ClassCastException before the presenter exists.
        return BpRewardCommentPresenter(
                dependency.first,
                receiver.with(dependency.second).instance<BpRewardContract.BpRewardCommentViewModel>(),
                receiver.instance<Architecture.Router>(),
                receiver.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                receiver.instance<ClmAnalytics>("google"),
                receiver.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
                receiver.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
        )
    }
}
