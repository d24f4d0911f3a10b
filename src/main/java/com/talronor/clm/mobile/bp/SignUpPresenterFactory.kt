/*
 * Builds the sign-up walkthrough presenter for a Kodein factory binding whose argument pairs the
 * sign-up view with its hosting fragment. The fragment is the argument for the walkthrough view
 * model. The view is the argument for the UI event handler. The router and the google-tagged
 * analytics are fetched from the container with no argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.walkthrough.BpSingUpPresenter
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object SignUpPresenterFactory : Function2<BindingKodein, Pair<BpWalkthroughContract.BpSignUpView, Fragment>, BpSingUpPresenter> {

    override fun invoke(kodein: BindingKodein, pair: Pair<BpWalkthroughContract.BpSignUpView, Fragment>): BpSingUpPresenter {

        val kodein = kodein as KodeinAwareBase

        // Arguments follow the BpSingUpPresenter constructor order, so a reorder must change both
        // places. The view must also implement Architecture.CustomView, or the cast below throws
        // ClassCastException.
        return BpSingUpPresenter(
            pair.first,
            kodein
                .With(FragmentType(), pair.second).Instance(BpWalkthroughViewModelType()),
            kodein.kodein.Instance(RouterType()),
            kodein.kodein.Instance(ClmAnalyticsType(), "google"),
            kodein
                .With(CustomViewType(), pair.first as Architecture.CustomView)
                .Instance(
                    UiEventHandlerType()
                )
        )
    }
}
