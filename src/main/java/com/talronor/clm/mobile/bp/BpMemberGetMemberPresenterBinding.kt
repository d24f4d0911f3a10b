/*
 * Kodein factory that builds a BpMemberGetMemberPresenter from a screen and its fragment. The
 * fragment, bound under FragmentType, selects the view model. Analytics comes from the instance
 * tagged "google". The screen, bound as an Architecture.CustomView under CustomViewType, selects
 * the UI event handler.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMemberGetMemberPresenterBinding : (BindingKodein, Pair<BpMemberGetMemberContract.BpMemberGetMemberScreen, Fragment>) -> BpMemberGetMemberPresenter {
    override fun invoke(receiver: BindingKodein, dependency: Pair<BpMemberGetMemberContract.BpMemberGetMemberScreen, Fragment>): BpMemberGetMemberPresenter {
        // The receiver is cast to KodeinAwareBase so that With and the container's Instance
        // lookups can be called on it.
        val base = receiver as KodeinAwareBase
        // The screen is passed first and also cast to Architecture.CustomView, which throws
        // ClassCastException if the screen does not implement that interface.
        return BpMemberGetMemberPresenter(dependency
                .first, base.With(FragmentType(), dependency
                .second).Instance(BpMemberGetMemberViewModelType(), null), base.kodein.Instance(ClmAnalyticsType(), "google"), base.With(CustomViewType(), dependency
                .first as Architecture.CustomView).Instance(UiEventHandlerType(), null))
    }
}
